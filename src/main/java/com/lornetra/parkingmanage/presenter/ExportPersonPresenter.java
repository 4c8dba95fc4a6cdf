/*
 * Pages a park's person export records into a RecyclerView for one child fragment. The fragment
 * calls getExportPersonBean with filters, and one model built in the constructor fetches a page,
 * which comes back through setExportPersonBean or serverError. Each reply rebuilds or extends
 * totalExportPersons and sets the refresh and load-more listeners again; those listeners reuse the
 * stored filters through queryList. isLoadingData allows one request at a time, and isFirstLoading
 * chooses between full panels and toasts.
 */
package com.lornetra.parkingmanage.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornetra.parkingmanage.Bean.ExportPersonBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.adapter.RvParkDetailPersonChildAdapter;
import com.lornetra.parkingmanage.contract.ExportPersonContract;
import com.lornetra.parkingmanage.fragment.ParkDetailPersonChildFragment;
import com.lornetra.parkingmanage.model.ExportPersonModel;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExportPersonPresenter implements ExportPersonContract.Presenter {
    private static final String TAG = "ExportPersonPresenter";
    private ParkDetailPersonChildFragment parkDetailPersonChildFragment;
    /**
     * Rows from all pages so far; it is replaced, not cleared, when a load starts over.
     */
    private List<ExportPersonBean.ObjectBean> totalExportPersons = new LinkedList<>();
    private ExportPersonContract.Model model;
    private RvParkDetailPersonChildAdapter parkDetailPersonChildAdapter;
    /**
     * Next page to ask for, from 1; load-more raises it and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Set by queryList once a request is out and cleared by either reply; while it is set,
     * queryList does nothing.
     */
    private boolean isLoadingData = false;
    private boolean isFirstLoading = true;
    private LinearLayout llNoData;
    private LinearLayout llerror;
    private SmartRefreshLayout swiperefreshlayout;
    private RecyclerView rvPerson;
    private String parkId;

    public ExportPersonPresenter(ParkDetailPersonChildFragment parkDetailPersonChildFragment,
                                 SmartRefreshLayout swiperefreshlayout,
                                 RecyclerView rvPerson,
                                 LinearLayout llerror, LinearLayout llNoData,
                                 String parkId) {
        this.parkDetailPersonChildFragment = parkDetailPersonChildFragment;
        // The model is made once here and never replaced, so every request and onDestory use the
        // same one.
        model = new ExportPersonModel();
        this.swiperefreshlayout = swiperefreshlayout;
        this.rvPerson = rvPerson;
        this.llerror = llerror;
        this.parkId = parkId;
        this.llNoData = llNoData;
        // Tapping the error panel restarts from page 1 with the stored filters.
        llerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstLoading = true;
                parkDetailPersonChildAdapter = null;
                totalExportPersons = new LinkedList<>();
                page = 1;
                queryList();
            }
        });
        rvPerson.setLayoutManager(new LinearLayoutManager(parkDetailPersonChildFragment.getActivity()));
    }

    @Override
    public void serverError(String errorMsg) {
        Log.d(TAG, "serverError: ");
        if (isFirstLoading) {
            isShowComment(llerror);
            // Dropping the adapter makes the next reply build a new list instead of appending to
            // the old one.
            parkDetailPersonChildAdapter=null;
        } else {
            parkDetailPersonChildFragment.serverError(errorMsg);
            // Nothing was fetched, so the next load-more asks for the same page again.
            page--;
        }
        parkDetailPersonChildFragment.hideProgress();
        isLoadingData = false;
    }

    /**
     * Filters from the last getExportPersonBean call, kept for queryList; they are null until that
     * call.
     */
    String ckNum;
    String cate0;
    String date1;
    String date2;
    String keywords;

    @Override
    public void getExportPersonBean(String parkId, String ckNum, String cate0, String date1,
                                    String date2, String keywords, int page, boolean isFirstLoading) {
        // The park id argument replaces the stored one, so later pages and refreshes use it.
        this.parkId = parkId;
        this.ckNum = ckNum;
        this.cate0 = cate0;
        this.date1 = date1;
        this.date2 = date2;
        this.keywords = keywords;
        this.page = page;
        this.isFirstLoading = isFirstLoading;
        if (parkDetailPersonChildFragment != null) {
            // A first load drops the old rows and adapter and shows progress; the page string sent
            // still comes from the page argument.
            if (isFirstLoading) {
                totalExportPersons = new LinkedList<>();
                parkDetailPersonChildAdapter=null;
                this.page = 1;
                parkDetailPersonChildFragment.showProgress();
            }
            model.getExportPersonBean(parkDetailPersonChildFragment.getActivity(), this, parkId, ckNum, cate0, date1, date2, keywords, "" + page);
        }
    }

    @Override
    public void setExportPersonBean(ExportPersonBean exportPersonBean) {
        Log.d(TAG, "setExportPersonBean: ");
        parkDetailPersonChildFragment.hideProgress();
        parkDetailPersonChildFragment.setExportPersonBean(exportPersonBean);
        final List<ExportPersonBean.ObjectBean> object = exportPersonBean.getObject();
        Log.d(TAG, "setparkCommentData: objectsize" + object.size() + isFirstLoading);
        // An empty first page shows the no-data panel. An empty later page keeps the rows and
        // shows a "no more data" toast.
        if (object.size() == 0) {
            if (isFirstLoading) {
                isShowComment(llNoData);
            } else {
                isShowComment(rvPerson);
                T.showShort(parkDetailPersonChildFragment.getActivity(), StringUtils.getRString(parkDetailPersonChildFragment.getActivity(),R.string.nomore_data));
            }
        } else {
            isShowComment(rvPerson);
        }
        List<ExportPersonBean.ObjectBean> resultInfos = new ArrayList<>();
        for (int i = 0; i < object.size(); i++) {
            resultInfos.add(object.get(i));
        }
        // A null adapter means a fresh load, so the copied rows become the whole list; otherwise
        // they are appended and the adapter redraws. Pages of 20 and 5 rows give 25.
        if (parkDetailPersonChildAdapter == null) {
            totalExportPersons = resultInfos;
            parkDetailPersonChildAdapter = new RvParkDetailPersonChildAdapter(parkDetailPersonChildFragment.getActivity(), totalExportPersons);
            rvPerson.setAdapter(parkDetailPersonChildAdapter);
        } else {
            totalExportPersons.addAll(resultInfos);
            parkDetailPersonChildAdapter.notifyDataSetChanged();
        }

        isFirstLoading = false;
        isLoadingData = false;
        // This is set again on every reply, so the load-more check below sees that reply's rows.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Dropped whole while a request is out, so the rows shown stay with their pages.
                if (!isLoadingData) {
                    totalExportPersons = new LinkedList<>();
                    parkDetailPersonChildAdapter = null;
                    // Refresh leaves isFirstLoading false, so an empty reply gives the toast
                    // rather than the no-data panel.
                    page = 1;
                    queryList();
                }
                // Closes the header after 2000 ms, whether or not the reply has come.
                swiperefreshlayout.finishRefresh(2000);
            }


        });
        swiperefreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // An empty last page stops paging; pulling up then only shows the toast.
                if (object.size() != 0) {
                    // Page is not raised while a request is out, and queryList then does nothing,
                    // so no page is skipped.
                    if (!isLoadingData) {
                        page++;
                    }
                    queryList();
                } else {
                    T.showShort(parkDetailPersonChildFragment.getActivity(), StringUtils.getRString(parkDetailPersonChildFragment.getActivity(),R.string.nomore_data));
                }
                refreshlayout.finishLoadmore(2000);
            }


        });
    }

    @Override
    public void onDestory() {
        model.onDestory();
    }

    @Override
    public void queryList() {
        if (!isLoadingData) {
            getExportPersonBean(parkId, ckNum, cate0, date1, date2, keywords, page, isFirstLoading);
            isLoadingData = true;
        }
    }

    @Override
    public void reloadData() {
        // Starts over as a first load, so an empty or failed reply shows the full panels.
        isFirstLoading = true;
        totalExportPersons = new LinkedList<>();
        parkDetailPersonChildAdapter = null;
        page = 1;
        queryList();
    }

    /**
     * Hides the list and both panels, then shows only the given view.
     */
    public void isShowComment(View view) {
        llNoData.setVisibility(View.GONE);
        llerror.setVisibility(View.GONE);
        rvPerson.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
