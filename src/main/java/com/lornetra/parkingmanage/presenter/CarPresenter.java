/*
 * Pages a park's car records into a RecyclerView for one child fragment, switching between the
 * list, an empty panel and an error panel. The fragment calls getCarBean with filters; the
 * presenter stores them and asks a CarModel for one page, and the model answers through setCarBean
 * or serverError. Each reply rebuilds or extends totalCars and sets the refresh and load-more
 * listeners again. Those listeners call queryList, which repeats the stored filters with a new
 * page. page, isFirstLoading and isLoadingData are shared by all these paths, and isLoadingData
 * lets only one request run at a time.
 */
package com.lornetra.parkingmanage.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.CarOrderDetailActivity;
import com.lornetra.parkingmanage.adapter.RvParkDetailCarChildAdapter;
import com.lornetra.parkingmanage.contract.CarContract;
import com.lornetra.parkingmanage.fragment.ParkDetailCarChildFragment;
import com.lornetra.parkingmanage.model.CarModel;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.RvItemClickListener;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CarPresenter implements CarContract.Presenter {
    private static final String TAG = "CarPresenter";
    private ParkDetailCarChildFragment parkDetailCarChildFragment;
    /**
     * Rows gathered over all pages so far; it is replaced, not cleared, whenever a load starts
     * over.
     */
    private List<CarBean.ObjectBean> totalCars = new LinkedList<>();
    private CarContract.Model model;
    private RvParkDetailCarChildAdapter rvCarAdapter;
    /**
     * Page sent with the next request, starting at 1; load-more raises it and serverError lowers
     * it again after a failed later page.
     */
    private int page = 1;
    /**
     * Set once queryList has sent a request and cleared by setCarBean or serverError; while it is
     * set, queryList does nothing.
     */
    private boolean isLoadingData = false;
    /**
     * When true, an empty or failed reply shows a full panel; when false, it shows only a message
     * over the rows already shown. Any reply clears it.
     */
    private boolean isFirstLoading = true;
    private LinearLayout llNodata;
    private LinearLayout llError;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * Filters from the last getCarBean call, kept so queryList can send them again; they are null
     * until that call.
     */
    String CATE;
    String CATE0;
    String CATE1;
    String DATE1;
    String DATE2;
    String KEYWORDS;
    /**
     * List kind given by the fragment; it picks the adapter layout and, through getTransFlag, the
     * user type sent to the detail page.
     */
    private int flag;
    private int transFalg;
    private String parkId;

    public CarPresenter(ParkDetailCarChildFragment parkDetailCarChildFragment,
                        int flag, 
                        SmartRefreshLayout refreshLayout,
                        RecyclerView rvContent,
                        LinearLayout llError, 
                        LinearLayout llNodata,
                        String parkId) {
        this.parkDetailCarChildFragment = parkDetailCarChildFragment;
        this.refreshLayout = refreshLayout;
        this.rvContent = rvContent;
        this.llError = llError;
        this.llNodata = llNodata;
        this.flag = flag;
        this.parkId = parkId;
        // Tapping the error panel starts over from page 1 with the stored filters, as reloadData
        // does.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstLoading = true;
                rvCarAdapter = null;
                totalCars = new LinkedList<>();
                page = 1;
                queryList();
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(parkDetailCarChildFragment.getActivity()));
    }

    @Override
    public void serverError(String errorMsg) {
        if (isFirstLoading) {
            isShowComment(llError);
        } else {
            parkDetailCarChildFragment.serverError(errorMsg);
            // Nothing was fetched, so the next load-more asks for the same page again.
            page--;
        }
        parkDetailCarChildFragment.hideProgress();
        isLoadingData = false;
    }

    @Override
    public void getCarBean(String PARKID, String CATE, String CATE0, String CATE1,
                           String DATE1, String DATE2, String KEYWORDS, int page, boolean isFirstLoading) {
        this.CATE = CATE;
        this.CATE0 = CATE0;
        this.CATE1 = CATE1;
        this.DATE1 = DATE1;
        this.DATE2 = DATE2;
        this.KEYWORDS = KEYWORDS;
        this.page = page;
        // A new model is made for every request, and onDestory reaches only the latest one.
        model = new CarModel();
        this.isFirstLoading = isFirstLoading;
        if (parkDetailCarChildFragment != null) {
            // A first load drops the old rows and adapter so that the reply builds a fresh list.
            if (isFirstLoading) {
                parkDetailCarChildFragment.showProgress();
                totalCars = new LinkedList<>();
                rvCarAdapter = null;
                this.page = 1;
            }
            // The park id sent is the one given to the constructor; the PARKID argument is not
            // used. The page string comes from the page argument.
            model.getCarBean(parkDetailCarChildFragment.getActivity(), this, parkId, CATE, CATE0, CATE1, DATE1, DATE2, KEYWORDS, "" + page);
        }
    }

    @Override
    public void setCarBean(CarBean carBean) {
        Log.d(TAG, "setCarBean: ");
        parkDetailCarChildFragment.hideProgress();
        parkDetailCarChildFragment.setCarBean(carBean);
        final List<CarBean.ObjectBean> object = carBean.getObject();
        Log.d(TAG, "setparkCommentData: objectsize" + object.size() + isFirstLoading);
        // An empty first page shows the no-data panel; an empty later page keeps the rows visible
        // and shows a "no more data" toast.
        if (object.size() == 0) {
            if (isFirstLoading) {
                isShowComment(llNodata);
            } else {
                isShowComment(rvContent);
                T.showShort(parkDetailCarChildFragment.getActivity(), StringUtils.getRString(parkDetailCarChildFragment.getActivity(),R.string.nomore_data));
            }
        } else {
            isShowComment(rvContent);
        }
        // Rows are copied into a list held here, so appending later pages never changes the reply
        // object.
        List<CarBean.ObjectBean> resultInfos = new ArrayList<>();
        for (int i = 0; i < object.size(); i++) {
            resultInfos.add(object.get(i));
        }
        // A null adapter means a new load, so the copied rows become totalCars under a new
        // adapter; otherwise they are appended and the adapter redraws. Pages of 10, 10 and 3 rows
        // leave 23.
        if (rvCarAdapter == null) {
            totalCars = resultInfos;
            rvCarAdapter = new RvParkDetailCarChildAdapter(parkDetailCarChildFragment.getActivity(), totalCars,flag);
            rvContent.setAdapter(rvCarAdapter);
        } else {
            totalCars.addAll(resultInfos);
            rvCarAdapter.notifyDataSetChanged();
        }

        isFirstLoading = false;
        isLoadingData = false;
        // The listeners are set again on every reply, so each one holds that reply's object list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Dropped whole while a request is out, so the rows shown stay with their pages.
                if (!isLoadingData) {
                    totalCars = new LinkedList<>();
                    rvCarAdapter = null;
                    // Refresh goes through queryList with isFirstLoading, which a reply has set
                    // false. An empty reply then shows the toast, not the empty panel, and an
                    // error goes to the fragment.
                    page = 1;
                    queryList();
                }
                // The header closes 2000 ms later whether or not the new request has answered.
                refreshLayout.finishRefresh(2000);
            }


        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // object is the row list from the reply that set this listener. If page 4 came
                // back empty, pulling up only shows the toast.
                if (object.size() != 0) {
                    // While a request is out, page stays as it is and the queryList below does
                    // nothing, so a repeated pull cannot skip a page.
                    if (!isLoadingData) {
                        page++;
                    }
                    queryList();
                } else {
                    T.showShort(parkDetailCarChildFragment.getActivity(), StringUtils.getRString(parkDetailCarChildFragment.getActivity(),R.string.nomore_data));
                }
                refreshlayout.finishLoadmore(2000);
            }


        });
        // postition indexes totalCars, the same list the adapter shows.
        rvCarAdapter.setOnItemClickListener(new RvItemClickListener() {
            @Override
            public void onItemClick(View view, int postition) {
                getTransFlag();
                Intent intent = new Intent(parkDetailCarChildFragment.getActivity(), CarOrderDetailActivity.class);
                intent.putExtra(AppConstants.USERTYPEFLAG,transFalg);
                intent.putExtra(AppConstants.CARDATADETAIL, totalCars.get(postition));
                Log.d(TAG, "onItemClick: "+totalCars.get(postition).getInName());
                parkDetailCarChildFragment.getActivity().startActivity(intent);
            }
        });
    }

    // Maps the list flag to the user type flag passed to the detail page
    private void getTransFlag() {
        // Manual and temporary lists both map to the temporary user type; a flag with no case
        // leaves transFalg as it was, 0 before any match.
        switch (flag){
            case AppConstants.INTERIORFLAG:
                transFalg = AppConstants.USERTYPEINTERIOR;
                break;
            case AppConstants.TEMPORARYFLAG:
                transFalg = AppConstants.USERTYPETEMPORARY;
                break;
            case AppConstants.OUTOFTIMEFLAG:
                transFalg = AppConstants.USERTYPEOUTOFTIME;
                break;
            case AppConstants.MANUALFLAG:
                transFalg = AppConstants.USERTYPETEMPORARY;
                break;
        }
    }

    @Override
    public void onDestory() {
        model.onDestory();
    }

    @Override
    public void queryList() {
        // A second request is dropped while one is out; isLoadingData is set after getCarBean has
        // handed the request to the model.
        if (!isLoadingData) {
            getCarBean(parkId, CATE, CATE0, CATE1, DATE1, DATE2, KEYWORDS, page, isFirstLoading);
            isLoadingData = true;
        }
    }

    @Override
    public void reloadData() {
        // Restarts as a first load, so an empty or failed reply shows the full panels rather than
        // a toast.
        isFirstLoading = true;
        totalCars = new LinkedList<>();
        rvCarAdapter = null;
        page = 1;
        queryList();
    }


    /**
     * Hides the list and both panels, then shows only the given view.
     */
    public void isShowComment(View view) {
        llNodata.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
