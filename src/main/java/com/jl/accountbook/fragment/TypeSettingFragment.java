/*
 * Lets the user manage the bill categories of one type, read from the fragment arguments, in a
 * list of active ones, then a placeholder separator, then deleted ones, with delete, restore, add
 * and drag-reorder actions. getData queries the database and refills the shared jBills list that
 * the adapter shows; only its first call creates the adapter, the listeners and the drag helper.
 * saveData stores changes in two async steps: it deletes the active rows, and on success insert
 * saves every listed item with bindex set to its list position.
 */
package com.jl.accountbook.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.adorkable.iosdialog.AlertDialog;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.RecyclerListAdapter;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.helper.OnStartDragListener;
import com.jl.accountbook.helper.SimpleItemTouchHelperCallback;
import com.jl.accountbook.widget.InputDialog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public class TypeSettingFragment extends BaseFragment implements OnStartDragListener {

    /**
     * Set by the view binder from the layout and set back to null when it unbinds.
     */
    RecyclerView recyclerView;
    /**
     * Shared by the adapter, add and both save transactions; the list object is only cleared and
     * refilled, never replaced, so the adapter keeps showing the current contents.
     */
    List<BillList> jBills = new ArrayList<>();
    int type;

    RecyclerListAdapter adapter;

    /**
     * Created in the first getData call; onStartDrag uses it, so no drag can start before that
     * call.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * getData and add read the type from these arguments, so the fragment needs to be built here.
     */
    public static TypeSettingFragment newInstance(int type) {
        TypeSettingFragment fragment = new TypeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_type_setting;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getData();
    }

    private void getData() {
        jBills.clear();
        // Loads this type's rows, leaving out any named 设置, in ascending bindex order so the split
        // below keeps that order within each group.
        List<BillList> result = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(getArguments().getInt("type"))).and(BillList_Table.bname.notEq("设置")).orderBy(BillList_Table.bindex, true).queryList();
        final List<BillList> unDelBills = new ArrayList<>();
        final List<BillList> delBills = new ArrayList<>();
        // Example: rows A (active), B (deleted), C (active) in bindex order give jBills A, C,
        // separator, B.
        for (BillList bills : result) {
            if (bills.isdelete) {
                delBills.add(bills);
            } else {
                unDelBills.add(bills);
            }
        }
        jBills.addAll(unDelBills);
        // 分隔线：bindex 为 -1 的占位项，隔开未删除与已删除的类型
        BillList fengexian = new BillList();
        fengexian.bindex = -1;

        jBills.add(fengexian);
        jBills.addAll(delBills);
        // Later calls reuse the same adapter and only redraw, which works because jBills is still
        // the same list object.
        if (adapter == null) {
            adapter = new RecyclerListAdapter(getActivity(), this, jBills);
            adapter.setOnDelListener(new RecyclerListAdapter.OnDelListener() {
                @Override
                public void onDel(final int index) {
                    // index is an adapter position in jBills; isdelete only picks the restore or
                    // delete wording, and both confirm actions flip the flag and move the item the
                    // same way.
                    final BillList jBill = jBills.get(index);
                    if (jBill.isdelete) {
                        new AlertDialog(getActivity()).builder().setMsg("确认增加吗？")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Flipping the flag moves the item to the other group once
                                        // getData splits the list again.
                                        jBill.isdelete = !jBill.isdelete;
                                        // jBill takes a bindex past every listed one, so it ends
                                        // its part (also when no active type is left).
                                        for (BillList b : jBills) {
                                            jBill.bindex = Math.max(jBill.bindex, b.bindex + 1);
                                        }
                                        // Only this row is written; getData then reloads from the
                                        // database, so any reordering in jBills not yet stored by
                                        // saveData is replaced by the stored order.
                                        jBill.save();
                                        getData();
                                    }
                                }).show();
                    } else {
                        new AlertDialog(getActivity()).builder().setMsg("确认删除吗？")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Example: with stored indices 0 to 4 plus the separator's
                                        // -1, the loop gives bindex 5, so after the reload the
                                        // item is last among the deleted ones.
                                        jBill.isdelete = !jBill.isdelete;
                                        for (BillList b : jBills) {
                                            jBill.bindex = Math.max(jBill.bindex, b.bindex + 1);
                                        }
                                        jBill.save();
                                        getData();
                                    }
                                }).show();
                    }
                }
            });
            // pos is not used: any item click opens the name input, and add always puts the new
            // type at the end of the active group.
            adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    new InputDialog.Builder(getActivity())
                            .setTitle("增加记账")
                            .setInputMaxWords(20)
                            .setInputHint("请输入记账名称")
                            .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    String bname = inputText.toString();
                                    // An empty name adds nothing and triggers no save.
                                    if (TextUtils.isEmpty(bname)) {
                                        return;
                                    }
                                    add(bname);
                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {

                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {

                                }
                            })
                            .show();
                }
            });
            // Runs once; SimpleItemTouchHelperCallback receives the adapter, and the helper built
            // from it is what onStartDrag uses.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ItemTouchHelper.Callback callback =
                    new SimpleItemTouchHelperCallback(adapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Puts a new active type into jBills just before the separator and stores the whole list;
     * setting isChange makes saveData write even when the adapter reports no change.
     */
    private void add(String name) {
        isChange = true;
        BillList billList = new BillList();
        // Provisional only, since insert sets every bindex to the item's list position before
        // saving.
        billList.bindex = jBills.size();
        billList.bname = name;
        billList.btype = getArguments().getInt("type");
        billList.biconname = "\ue621";
        billList.isdelete = false;
        // Goes in front of the separator, so the new type ends the active part.
        int at = 0;
        // Relies on getData having added the separator, the only entry with bindex -1, because
        // stored items get indices from 0 up.
        while (jBills.get(at).bindex != -1) {
            at++;
        }
        jBills.add(at, billList);
        adapter.notifyDataSetChanged();
        saveData();
    }

    /**
     * The adapter holds this fragment as its drag listener; the helper comes from the first
     * getData call.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        //开始拖拽该ViewHolder
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Set by add and never reset in this class, so after one add every later saveData call writes.
     */
    boolean isChange = false;

    /**
     * Does nothing unless the adapter or add has recorded a change.
     */
    public void saveData() {
        if (adapter.isChange() || isChange) {
            Log.e("XXX", "savData");
            // The deletes run first and insert starts only from the success callback, so rows are
            // saved again only after the delete transaction has finished.
            FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (BillList billList : jBills) {
                        // Stops at the separator, so only active items are deleted here; deleted
                        // items stay stored and are just updated by insert.
                        if (billList.bindex == -1) {
                            return;
                        }
                        billList.delete();
                    }

                }
            }).success(new Transaction.Success() {
                @Override
                public void onSuccess(Transaction transaction) {
                    insert();

                }
            }).error(new Transaction.Error() {
                @Override
                public void onError(Transaction transaction, Throwable error) {
                    ToastHelper.toast("数据初始化异常");
                }
            }).build().execute();

        }
    }

    /**
     * Saves each listed item except the separator with bindex equal to its position; example: A,
     * B, separator, C get 0, 1 and 3, so deleted items still sort after active ones on the next
     * load.
     */
    private void insert() {
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0; i < jBills.size(); i++) {
                    BillList billList = jBills.get(i);
                    if (billList.bindex == -1) {
                        continue;
                    }
                    if ("设置".equals(billList.bname)) {
                        // A row named 设置 is given 10000 rather than its position, so it sorts
                        // after every position index.
                        billList.bindex = 10000;
                    } else {
                        billList.bindex = i;
                    }
                    billList.save();
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {

            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                ToastHelper.toast("数据初始化异常");
            }
        }).build().execute();
    }


}
