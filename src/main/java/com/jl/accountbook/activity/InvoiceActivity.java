/*
 * Lists invoices stored in the local DBFlow table, highest id first. A tap on a row opens
 * ShowInvoiceActivity with that record, and the add row opens AddInvoiceActivity. The activity
 * registers with EventBus in initPresenter and unregisters in onDestroy. While registered, any
 * InvoiceRefreshEventType posted reloads the list on the main thread through getData, the same
 * path initData uses.
 */
package com.jl.accountbook.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jl.accountbook.R;
import com.jl.accountbook.adapter.InvoiceListAdapter;
import com.jl.accountbook.base.InvoiceRefreshEventType;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.InvoiceList;
import com.jl.accountbook.db.InvoiceListSerializable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票列表
 */

public class InvoiceActivity extends ToolBarActivity {
	ListView listView;

	LinearLayout ll_add_invoice;

	/**
	 * Backing list shared with the adapter and the click handler; getData clears and refills it so
	 * that positions match the rows.
	 */
	List<InvoiceList> invoiceLists = new ArrayList<>();

	InvoiceListAdapter invoiceListAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_invoice;
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void initPresenter() {
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		getData();
	}

	/**
	 * MAIN thread mode is needed because getData rebuilds the adapter and touches the ListView.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(InvoiceRefreshEventType type) {
		getData();
	}

	/**
	 * Each call builds a new adapter and a new item listener rather than notifying the old
	 * adapter.
	 */
	private void getData() {
		invoiceLists.clear();
		// Passing false to orderBy sorts the id column in descending order.
		List<InvoiceList> list = SQLite.select().from(InvoiceList.class).orderBy(BillList_Table.id, false).queryList();
		invoiceLists.addAll(list);
		invoiceListAdapter = new InvoiceListAdapter(this, invoiceLists);
		listView.setAdapter(invoiceListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Indexes the same list the adapter shows; any exception from the lookup or
					// launch is printed and the tap is ignored.
					InvoiceList model = invoiceLists.get(position);
					if (model == null) return;
					Intent intent = new Intent(InvoiceActivity.this, ShowInvoiceActivity.class);
					// The database model is wrapped in a Serializable so it can travel as an
					// Intent extra.
					intent.putExtra("invoiceList", new InvoiceListSerializable(model));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	public void ll_add_invoice() {
		startActivity(AddInvoiceActivity.class);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so that refresh events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
