/*
 * Shows a four-column grid of bill categories of one type, expense or income, read from the
 * BillList table through DBFlow, and opens the booking screen for a picked category. On the first
 * run the table is empty, so initData seeds it from DbConst in an async transaction and builds the
 * grid when that succeeds; otherwise the grid is built at once. The last grid cell leads to type
 * settings, and on return the grid is queried again for cuurentType. The title switcher changes
 * cuurentType and reloads the grid the same way.
 */
package com.jl.accountbook.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.ChannelListAdapter;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.DbConst;
import com.jl.accountbook.widget.BillTypeSelectDialog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public class SelectBillActivity extends BaseActivity {

    View view;
    LinearLayout llChangeBill;
    RecyclerView recyclerView;
    TextView tvTitle;

    /**
     * Null until showData first runs, which on a first start waits for the seeding transaction to
     * finish.
     */
    ChannelListAdapter channelListAdapter;
    // 1 = 支出, 2 = 收入
    int cuurentType = 1;

    @Override
    public void initPresenter() {
        // top_view becomes the status-bar spacer, then a second ImmersionBar call switches the
        // status-bar text to light.
        mImmersionBar.statusBarView(view)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(false,0.2f)
                .init();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));

    }

    @Override
    public void initData() {
        // The emptiness check covers the whole table, not one type, so seeding happens only when
        // no category of either type exists.
        List<BillList> billLists = SQLite.select()
                .from(BillList.class)
                .queryList();

        if(billLists == null || billLists.size() == 0){
            insertData();
        }else{
            showData();
        }

    }

    /**
     * Loads the categories of cuurentType, expense (btype 1) at first, also when a switch came
     * before the seeding finished; later switches go through setNewData.
     */
    private void showData() {
        List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(cuurentType))
                .and(BillList_Table.isdelete.eq(false))
                .orderBy(BillList_Table.bindex,true)
                .queryList();

        channelListAdapter = new ChannelListAdapter(this,billLists);
        recyclerView.setAdapter(channelListAdapter);

        channelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell opens TypeSettingActivity for this row's btype with request code
                // 1, whose return onActivityResult handles; any other cell starts a new entry in
                // JiZhangActivity with a Serializable copy of the row.
                if(position==channelListAdapter.getItemCount()-1){
                    BillList billList = channelListAdapter.getItem(position);
                    Intent intent = new Intent(SelectBillActivity.this,TypeSettingActivity.class);
                    intent.putExtra("type",billList.btype);
                    startActivityForResult(intent,1);
                }else{
                    BillList billList = channelListAdapter.getItem(position);
                    Intent intent = new Intent(SelectBillActivity.this,JiZhangActivity.class);
                    intent.putExtra("isNew",true);
                    intent.putExtra("bill",new BillListSerializable(billList));
                    startActivity(intent);
                }
            }
        });
    }

    private void insertData(){
        List<String> shouruIcons = DbConst.getShouRuIcon();
        List<String> zhichuIcons = DbConst.getZhiChuIcon();
        List<BillList> billLists = new ArrayList<>();
        // Income rows (btype 2) are added first, then expense rows (btype 1); bindex restarts at 0
        // for each type and sets the grid order. The name arrays are read by the same index, so
        // each must be at least as long as its icon list.
        for (int i = 0; i < shouruIcons.size(); i++) {
            BillList billList = new BillList();
            billList.biconname = shouruIcons.get(i);
            billList.bindex = i;
            billList.bname = DbConst.bnames_shouru[i];
            billList.btype = 2;
            billList.isdelete = false;
            billLists.add(billList);
        }

        for (int i = 0; i < zhichuIcons.size(); i++) {
            BillList billList = new BillList();
            billList.biconname = zhichuIcons.get(i);
            billList.bindex = i;
            billList.bname = DbConst.bnames_zhichu[i];
            billList.btype = 1;
            billList.isdelete = false;
            billLists.add(billList);
        }

        // Rows are saved in one asynchronous transaction. showData runs only after the transaction
        // succeeds; on error a toast is shown and the grid is not built for this visit.
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (BillList billList:billLists){
                            billList.save();
                        }
                    }
                }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                showData();
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                ToastHelper.toast("数据初始化异常");
            }
        }).build().execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bill;
    }

    @Override
    protected void initToobar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, also when settings were left unchanged; the 100 ms
        // delay is posted on a Handler of the calling thread, and the adapter exists because a
        // grid cell started the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(cuurentType))
                        .and(BillList_Table.isdelete.eq(false))
                        .orderBy(BillList_Table.bindex,true)
                        .queryList();
                channelListAdapter.setNewData(billLists);
            }
        },100);

    }

    public void llChangeBill(){
        BillTypeSelectDialog billTypeSelectDialog = new BillTypeSelectDialog(this);
        billTypeSelectDialog.show(llChangeBill, new BillTypeSelectDialog.OnItemSelectListener() {
            @Override
            public void onSelect(Integer type) {
                // Any type other than 1 counts as income for the title and cuurentType, while the
                // query below filters on type itself.
                if(type == 1){
                    cuurentType = 1;
                    tvTitle.setText("支出");
                }else {
                    cuurentType = 2;
                    tvTitle.setText("收入");
                }
                List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(type))
                        .and(BillList_Table.isdelete.eq(false))
                        .orderBy(BillList_Table.bindex,true)
                        .queryList();
                // Before the first run's seeding has finished there is no grid yet; showData
                // then loads the chosen type.
                if (channelListAdapter != null) {
                    channelListAdapter.setNewData(billLists);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public void tvCancel(){
        finish();
    }

    @Override
    public void showAdFromResume() {
        super.showAdFromResume();
        // After the base class handles the resume, the splash screen is started with
        // isFromOnResume set to true.
        Intent intent = new Intent(this,SplashActivity.class);
        intent.putExtra("isFromOnResume",true);
        startActivity(intent);
    }
}
