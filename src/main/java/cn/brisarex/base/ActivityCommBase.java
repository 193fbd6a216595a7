package cn.brisarex.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;

/**
 * Base activity: loads data on every resume (loadData gets whether it has loaded before), counts
 * the resumes in createNum and hands a user coming back from the login screen to onLoginUserBean.
 */
public class ActivityCommBase extends AppCompatActivity {
    /** How many times this screen has been resumed (and so has loaded). */
    public int createNum;
    private boolean hasLoadData;

    @Override
    protected void onResume() {
        super.onResume();
        createNum++;
        loadData(hasLoadData);
        hasLoadData = true;
    }

    /**
     * @param hasLoadData false on the first load and on a forced reload
     */
    protected void loadData(boolean hasLoadData) {
    }

    /** Loads as if for the first time. */
    public void loadDataForce() {
        loadData(false);
        hasLoadData = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UserBeanUtils.RequestCodeForLogin && resultCode == RESULT_OK && data != null) {
            UserBean user = (UserBean) data.getSerializableExtra(UserBeanUtils.IntentExtraLogin);
            if (user != null) onLoginUserBean(user);
        }
    }

    /** Called when the login screen opened for a result returns a user. */
    protected void onLoginUserBean(UserBean userBean) {
    }

    public void close() {
        finish();
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }
}
