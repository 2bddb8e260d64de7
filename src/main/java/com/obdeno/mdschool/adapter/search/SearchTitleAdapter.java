/*
 * Lists search result groups, one row per title, with each row holding a nested ListView driven by
 * its own SearchResultAdapter. getView looks up or creates that inner adapter by row position and
 * hands it the group's records, title, keyword and the shared requester. It then resizes the inner
 * list so all its rows show inside the outer row.
 */
package com.obdeno.mdschool.adapter.search;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.SearchTitle;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class SearchTitleAdapter extends BaseAdapter {

    private Context context;
    private final String logTag = SearchTitleAdapter.class.getSimpleName();
    private List<SearchTitle> titles = new ArrayList<>();
    /**
     * Inner adapters are cached by outer position and reused on every getView for that position;
     * setData does not clear the cache, so a position keeps its adapter and only that adapter's
     * data changes.
     */
    private final SparseArray<SearchResultAdapter> resultAdapters = new SparseArray<>();
    private String keyword;
    private HttpRequester requester;

    public SearchTitleAdapter(Context context, HttpRequester requester) {
        this.context = context;
        this.requester = requester;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<SearchTitle> list, String keyword) {
        this.keyword = keyword;
        titles.clear();
        titles.addAll(list);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchTitle item = titles.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hd_view_search_item, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.hd_search_item_title);
            holder.contentList = (ListView) convertView.findViewById(R.id.hd_search_item_content_lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(item.title);

        SearchResultAdapter adapter = resultAdapters.get(position);
        if (resultAdapters.get(position) == null) {
            adapter = new SearchResultAdapter(context);
            resultAdapters.put(position, adapter);
        }
        // Refreshes the inner adapter every time the row is bound, since a recycled row view may
        // have shown a different group.
        adapter.setData(item.sbs, item.title, keyword, requester);
        adapter.notifyDataSetChanged();

        holder.contentList.setAdapter(adapter);
        // Must run after setAdapter because it measures through listView.getAdapter().
        fitListViewHeight(holder.contentList);

        return convertView;
    }

    /**
     * Sets a fixed height equal to all child rows plus dividers, so the nested list doesn't scroll
     * inside the outer row. Each row is inflated fresh and measured with measure(0,0), meaning
     * unspecified size. For example, four rows of 60 px with 1 px dividers give 4×60 + 1×3 = 243
     * px.
     */
    private void fitListViewHeight(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i=0;i<listAdapter.getCount();i++) {
                View listItem = listAdapter.getView(i,null,listView);
                listItem.measure(0,0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            Log.d(logTag, "setListViewHeightBasedOnChildren:" + params.height);
            listView.setLayoutParams(params);
        }
    }

    static class ViewHolder {
        TextView titleText;
        ListView contentList;
    }
}
