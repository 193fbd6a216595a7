/*
 * Loads the province and city lists from a server service named by the caller and fills the two
 * recycler views inherited from CityPopViewUtils. An extra "全部" entry with code "0" is placed at
 * the head of the province list. When the host is MainActivity, the user's located province and
 * city are then selected. The selection is made by setting each adapter's selectCode, scrolling to
 * the row and firing that adapter's onItemClick callback. Data arrives only through
 * setLoadService, because loadProvice is overridden to do nothing.
 */
package com.lanvolin.yb.yueban.drop;

import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.activity.main.MainActivity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.AddressBean;

import java.util.List;

public class CityPopViewUtils2 extends CityPopViewUtils {

    public CityPopViewUtils2(BaseActivity context) {
        super(context);
    }


    /**
     * Posts a request with the given service name and fills both lists when the response succeeds.
     * Callers must invoke this themselves, since the inherited loadProvice hook is empty here.
     */
    public void setLoadService(String service){
        HttpX.post()
                .params("service",service)
                .execute(new HttpCallBack<HttpCityBean>((BaseActivity) getContext()) {
                    @Override
                    protected void onSuccess(HttpCityBean bean) {

                        List<HttpCityBean.CitiesBean> list = bean.getItems();
                        // A null item list leaves both recycler views with whatever data they
                        // already had, and no location selection is attempted.
                        if (list!=null){

                            HttpCityBean.CitiesBean citiesBean = new HttpCityBean.CitiesBean();
                            citiesBean.setName("全部");
                            citiesBean.setCode("0");

                            // Inserted at index 0, so every real province's position in the
                            // adapter is shifted by one. The position i passed on to
                            // setSelectIndex counts this entry.
                            list.add(0,citiesBean);

                            ((BaseQuickAdapter)proviceRv.getAdapter()).setNewData(list);
                            // The city list is built from the province list after the "全部" entry
                            // has been added.
                            List<HttpCityBean.CitiesBean> list1 = getCities(list);
                            ((BaseQuickAdapter)cityRv.getAdapter()).setNewData(list1);

                            // Runs only after both adapters hold their new data, because
                            // setSelectIndex scrolls to positions inside them and looks up city
                            // positions in list1.
                            addLocation(list,list1);
                        }


                    }
                });


    }

    /**
     * Left empty so the inherited loading path fetches nothing; setLoadService is the only way
     * data gets in.
     */
    @Override
    public void loadProvice() {
    }


    /**
     * 根据定位选中对应的省和市; 找不到对应的市时只选中省
     * @param list 省列表
     * @param list1 市列表
     */
    private void addLocation(List<HttpCityBean.CitiesBean> list,List<HttpCityBean.CitiesBean>list1) {

        // Only MainActivity supplies a location, so any other host gets the lists with nothing
        // preselected.
        if (!(context instanceof MainActivity)){
            return;
        }
        MainActivity activity = (MainActivity) context;
        AddressBean bean = activity.getBdLocation();

        if (bean!=null){

            String provice = bean.getPrivince();
            String city = bean.getCity();


            // Takes the first province whose name starts with the located province name. A null
            // entry ends the whole search with nothing selected.
            for (int i = 0; i < list.size(); i++) {
                HttpCityBean.CitiesBean pb = list.get(i);
                if (pb==null){
                    return;
                }
                if (pb.getName().startsWith(provice)){

                for (int j = 0; j < pb.getChild().size(); j++) {
                    HttpCityBean.CitiesBean cb = pb.getChild().get(j);

                    // A city matches by the same prefix rule, and its position is taken from
                    // list1. If the city is not in list1, indexOf gives -1, which setSelectIndex
                    // handles like 0 and selects only the province.
                    if (cb.getName().startsWith(city)){
                        setSelectIndex(i,pb,list1.indexOf(cb),cb);
                        return;
                    }
                }

                    // No child matched the city, so only the province is selected. The 0 index
                    // routes setSelectIndex to its province branch.
                    setSelectIndex(i,pb,0,pb);
                    return;

                }

            }



        }
    }

    /**
     * Always marks the province and scrolls to it. The city is marked, and the city callback
     * fired, only when ci > 0. Otherwise the province callback fires. This means ci = 0, the first
     * city, also takes the province branch.
     */
    private void setSelectIndex(int pi, HttpCityBean.CitiesBean pBean, int ci, HttpCityBean.CitiesBean cBean) {
        ProviceAdapter proviceAdapter = (ProviceAdapter) proviceRv.getAdapter();
        proviceAdapter.selectCode = pBean.getCode();
        proviceRv.scrollToPosition(pi);

        if (ci>0){

            CityAdapter cityAdapter = (CityAdapter) cityRv.getAdapter();
            cityAdapter.selectCode = cBean.getCode();
            cityRv.scrollToPosition(ci);

            cityAdapter.onItemClick.onItemClick(cBean,ci);
        }else {

            proviceAdapter.onItemClick.onItemClick(pBean,pi);
        }

    }
}
