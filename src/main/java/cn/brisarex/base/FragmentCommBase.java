package cn.brisarex.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

/**
 * Base fragment with lazy loading: onVisible runs when the page is shown to the user with its view
 * created, and loads data with hasLoadData telling whether it has loaded before.
 */
public class FragmentCommBase extends Fragment {
    protected boolean hasLoadData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoadData = false;
    }

    protected void onVisible() {
        loadData(hasLoadData);
        hasLoadData = true;
    }

    /**
     * @param hasLoadData false on the first load and on a forced reload
     */
    protected void loadData(boolean hasLoadData) {
    }

    public void loadDataForce() {
        loadData(false);
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }
}
