/*
 * Activity that shows a paged list of people-search results, titled with the white-pages label.
 * The first page comes from PeopleSearchDataManager, or from saved state, before initializeUI
 * reads people.getpList(). PaginationComposerAdapter then loads each later page on a background
 * task by posting visitID, q and p to the user's domain URL plus /api/wSearch.json, and appends
 * the parsed entries to the shared cmpList. While the activity is resumed it is registered with
 * CategoryDataManager; replies arrive in responseRecievedFromDesignWizard, are kept in response
 * and handled by refreshUI.
 */
package com.valrolin.ui.implementation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnoto.ui.R;
import com.valrolin.base.BaseActivity;
import com.valrolin.beans.AdditionalList;
import com.valrolin.beans.Company;
import com.valrolin.beans.People;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.datamanagers.PeopleSearchDataManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.valrolin.response.DashBoardSearchResponse;
import com.valrolin.shared.DataSerializer;
import com.valrolin.shared.ValroLinFooter;
import com.valrolin.shared.EndlessAdapter;
import com.valrolin.shared.EndlessListView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ValroLinWhitePagesImp extends BaseActivity implements
		IDWizardResponseReceiver

{
	private AdditionalList aList;
	private ImageView logo;
	/**
	 * Page size used to decide whether more pages exist: after page 3 with a total of 25, 3 * 10 =
	 * 30 is not below 25, so loading stops.
	 */
	private final static int RESULTS_PER_PAGE = 10;
	/**
	 * Latest reply from responseRecievedFromDesignWizard, read by refreshUI.
	 */
	private Object response;
	private String msg;
	/**
	 * Written by the background request and read in onPostExecute; 1000 means the request threw an
	 * IOException.
	 */
	private int networkCode;
	private LinearLayout spacer;
	private GradientDrawable gd;
	/**
	 * The same list object as people's list; each loaded page is appended to it, so getCount grows
	 * with it.
	 */
	private ArrayList<People> cmpList;
	/**
	 * Parsed reply of the most recent page request; onPostExecute reads the result total from it.
	 */
	private DashBoardSearchResponse dash;
	private People temp;
	private People people;
	private Context context;
	private ValroLinFooter footer;
	private TextView headerTxt;
	private LinearLayout headerView;
	private EndlessListView endlessList;
	private ListView searchList;
	private String searchingText;
	private String selected;
	private ApplicationUser usr;
	private int counter = 0;

	@Override
	protected void initializeUI() {
		usr = appState;
		searchList = (ListView) findViewById(R.id.list);
		headerView = (LinearLayout) findViewById(R.id.listHeader);
		// Colors come from appState as strings; Color.parseColor throws IllegalArgumentException
		// if one is not a valid color.
		headerView.setBackgroundColor(Color.parseColor(usr.getSecondarySiteColor()));
		headerTxt = (TextView) headerView.findViewById(R.id.tit);
		headerTxt.setTextColor(Color.parseColor(usr.getSecondaryFontColor()));
		// Three stops for the call-button gradient, drawn top to bottom.
		int[] colors = new int[] {
				Color.parseColor(usr.getMinColor()),
				Color.parseColor(usr.getMiddleColor()),
				Color.parseColor(usr.getMaxColor()) };
		gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// Eight values, an x and a y radius for each of the four corners, all 4.
		gd.setCornerRadii(new float[] { 4, 4, 4, 4, 4, 4, 4, 4 });
		// When the list is null no adapter is attached, endlessList stays null and the list shows
		// nothing.
		cmpList = people.getpList();
		if (cmpList != null) {
			// Same view id as searchList, so both fields refer to one list view.
			endlessList = (EndlessListView) findViewById(R.id.list);

			endlessList.setLoadingView(getLayoutInflater().inflate(
					R.layout.loading_view, null));

			endlessList.setAdapter(adapter = new PaginationComposerAdapter());
			// A non-empty first page allows more loading; an empty one ends paging at once.
			if (cmpList.size() > 0) {
				adapter.notifyMayHaveMorePages();
			} else {
				adapter.notifyNoMorePages();
			}
		}

		footer = (ValroLinFooter) findViewById(R.id.layoutfooter);
		footer.setActivity(this);
		// Set after onCreate, so this value replaces any value restored from saved state.
		selected = getResources().getString(R.string.WHITE_PAGES);
		setValues();
		addActionListeners();
	}

	private void errorDialog() {
		Toast toast = Toast.makeText(context, getResources()
				.getString(R.string.NO_NETWRK_MSG), 10 * 1000);
		toast.show();
	}

	@Override
	protected void refreshUI() {
		// Dismisses the progress dialog shown when a row is tapped; only a CategoryResponse leads
		// to further action.
		removeDialog(Constants.SHOW_DIALOG);
		if (response instanceof CategoryResponse) {
			if (((CategoryResponse) response).getResponseCode() == Constants.CONNECTION_SUCCESS) {
				Intent i = new Intent(ValroLinWhitePagesImp.this,
						ValroLinCategoryImp.class);
				startActivity(i);
			} else {
				DataSerializer.alert(getResources().getString(
						R.string.NO_NETWRK_MSG),
						ValroLinWhitePagesImp.this);
			}
		}
		// Zero resource ids turn off the transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		removeDialog(Constants.SHOW_DIALOG);
		// Registration lasts only while the activity is resumed; onPause removes it, so replies
		// during pause are not delivered here.
		CategoryDataManager.getSharedInstance().registerForValroLin(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		CategoryDataManager.getSharedInstance().unRegisterFromValroLin(
				this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		people = PeopleSearchDataManager.getSharedInstance().getPeople();
		setContentView(R.layout.dwsearch);
		context = getApplicationContext();
		if (getIntent() != null) {
			// The "White" extra is the search text sent as the q parameter on every later page
			// request.
			searchingText = getIntent().getExtras().getString("White");
		}
		if (savedInstanceState != null) {
			// A saved People replaces the one from the data manager, keeping pages already loaded.
			people = (People) savedInstanceState.getSerializable("People");
			selected = savedInstanceState.getString("People_selected");
		}
		// Called only after people, context and searchingText are set, since initializeUI reads
		// them.
		super.onCreate(savedInstanceState);
	}

	private void addActionListeners() {
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				if (!(searchList.getItemAtPosition(position) instanceof Company))
					return;
				// The dialog stays up until refreshUI removes it when a reply arrives.
				ValroLinWhitePagesImp.this.showDialog(Constants.SHOW_DIALOG);
				Company cmp = (Company) searchList
						.getItemAtPosition(position);
				CompanyDetailsDataManager.getSharedInstance()
						.getCmpDetails(cmp.getCmp_id());
			}
		});

	}

	private void setValues() {
		// The header reads the "results for" string, a space, then selected.
		headerTxt.setText(getResources().getString(R.string.RESLTS_FOR) + " "
				+ selected);
	}

	@Override
	public void responseRecievedFromDesignWizard(Object response) {
		// Stored first so that refreshUI, run by refreshViewInTheUIThread, finds it.
		this.response = response;
		refreshViewInTheUIThread();
	}

	/**
	 * Holds the additional-row view of whichever row getAmazingView bound last.
	 */
	private LinearLayout row;

	class PaginationComposerAdapter extends EndlessAdapter {
		private AsyncTask<Integer, Void, ArrayList<People>> backgroundTask;

		public void reset() {

			// cancel(false) does not interrupt a running request; its onPostExecute then skips the
			// result.
			if (backgroundTask != null)
				backgroundTask.cancel(false);

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return cmpList == null ? 0 : cmpList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Every position yields null, so getItemAtPosition never returns a Company.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Runs on the background thread. For visit id 42, search "john smith" and page 2 the body
		 * is visitID=42&q=john+smith&p=2, since URLEncoder turns spaces into plus signs. The reply
		 * is parsed into dash, and its people list is returned.
		 */
		private ArrayList<People> getPeopleSearch(final int page) {
			String res = null;
			HttpURLConnection conn = null;
			String val = "";
			try {
				String baseUrl = usr.getDomainURL()
						+ "/api/wSearch.json";
				StringBuilder requestUrl = new StringBuilder();
				requestUrl.append("visitID").append("=")
						.append(usr.getVisitId()).append("&");
				String searchString = "";
				try {
					// If encoding failed, q and p would be left out and the body would hold only
					// visitID.
					searchString = URLEncoder.encode(searchingText, "UTF-8");
					requestUrl.append("q").append("=")
							.append(searchString).append("&");
					requestUrl.append("p").append("=")
							.append(page);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				val = requestUrl.toString();
				URL url = new URL(baseUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.addRequestProperty("Content-Encoding", "gzip");
			} catch (Exception e) {

			}
			try {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				PrintWriter out = new PrintWriter(conn.getOutputStream());
				if (val != null)
					out.print(val);
				out.close();
				// getResponseCode sends the request and waits for the status; the later connect()
				// call has no effect on an already connected HttpURLConnection.
				networkCode = conn.getResponseCode();
				msg = conn.getResponseMessage();
				conn.connect();
				byte[] responseGzip = SharedMethods.readFullResponse(conn);
				// Decoded with the platform default charset.
				res = new String(responseGzip);
			} catch (IOException ioException) {
				// 1000 marks a failed request
				networkCode = 1000;
			}
			// Built even after a failure, with res null and networkCode 1000, so the caller can
			// check the code.
			dash = new DashBoardSearchResponse(res, networkCode, msg);
			return dash.getPeople().getpList();
		}

		@Override
		protected void onNextPageRequested(final int page) {
			// Stop previous listener from moving forward
			Log.d(TAG, "Got onNextPageRequested page=" + page);
			// A newer page request supersedes the older one; the cancelled task's results are
			// dropped in onPostExecute.
			if (backgroundTask != null)
				backgroundTask.cancel(false);
			backgroundTask = new AsyncTask<Integer, Void, ArrayList<People>>() {
				@Override
				protected ArrayList<People> doInBackground(Integer... params) {
					final int page = params[0];
					return getPeopleSearch(page);
				}

				@Override
				protected void onPostExecute(ArrayList<People> result) {
					// A cancelled task belongs to an earlier request; its
					// results are not appended to the list.
					if (!isCancelled()) {
						// On failure the list is only redrawn; the pages already shown stay as
						// they are.
						if (networkCode == Constants.CONNECTION_SUCCESS) {
							cmpList.addAll(result);
							// Keeps people, which is saved in onSaveInstanceState, in step with
							// the grown list.
							people.setpList(cmpList);
							nextPage();
							notifyDataSetChanged();

							int total = dash.getPeople().getTotResult();
							if (page * RESULTS_PER_PAGE < total)
								notifyMayHaveMorePages();
							else
								notifyNoMorePages();
						} else
							notifyDataSetChanged();
					}

				}
			};
			// The page number reaches doInBackground as params[0].
			backgroundTask.execute(page);
		}

		@Override
		public View getAmazingView(int position, View convertView,
				ViewGroup parent) {

			View row = convertView;
			// A recycled row is reused; only a missing one is inflated.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.dwwhitepagesrow, null);
			}
			final People p = cmpList.get(position);
			ValroLinWhitePagesImp.this.row = (LinearLayout) row
					.findViewById(R.id.additionalRow);
			TextView title = (TextView) row.findViewById(R.id.cmpname);
			TextView add = (TextView) row.findViewById(R.id.add);
			ImageButton call = (ImageButton) row.findViewById(R.id.call);
			TextView phn = (TextView) row.findViewById(R.id.phn);
			ImageView sepAll = (ImageView) row.findViewById(R.id.sepAll);
			if (p != null) {
				// The extra row is shown only for entries with additional data that are not last;
				// in every other case the full-width separator sepAll is shown instead.
				if (p.isAdditionalAvailable()) {
					if (p.isLast()) {
						ValroLinWhitePagesImp.this.row.setVisibility(View.GONE);
						sepAll.setVisibility(View.VISIBLE);
					} else {
						ValroLinWhitePagesImp.this.row.setVisibility(View.VISIBLE);
						ValroLinWhitePagesImp.this.row
								.setBackgroundDrawable(context.getResources()
										.getDrawable(R.drawable.separator));
						sepAll.setVisibility(View.GONE);
					}
				} else {
					ValroLinWhitePagesImp.this.row.setVisibility(View.GONE);
					sepAll.setVisibility(View.VISIBLE);
				}

				title.setText(p.getCompany());

				if ((p.getAddress() != null) && (p.getAddress().length() > 0)) {
					// Html.fromHtml strips markup from the address, so only its plain text is
					// displayed.
					Spanned spn = Html.fromHtml(p.getAddress());
					add.setText(spn.toString());
				}
				if ((p.getPhone() != null) && (p.getPhone().length() > 0)) {
					phn.setText(p.getPhone());
				}
				// One GradientDrawable instance is set on every call button.
				call.setBackgroundDrawable(gd);
				call.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ValroLinWhitePagesImp.this.showDialog(Constants.SHOW_DIALOG);
						// The dialog is shown and removed around the call within the same click.
						SharedMethods.callPhone(context, p.getPhone());
						ValroLinWhitePagesImp.this.removeDialog(Constants.SHOW_DIALOG);
					}
				});
			}

			return row;
		}

		@Override
		public void configurePinnedHeader(View header, int position, int alpha) {

		}

		@Override
		public int getPositionForSection(int section) {
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;

		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {

		}
	}

	/**
	 * Assigned in initializeUI only when the people list is not null.
	 */
	PaginationComposerAdapter adapter;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the keys that onCreate and onRestoreInstanceState read back.
		outState.putSerializable("People", people);
		outState.putString("People_selected", selected);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Reads the same values as onCreate, after super has restored the view state.
			people = (People) savedInstanceState.getSerializable("People");
			selected = savedInstanceState.getString("People_selected");
		}
	}

}
