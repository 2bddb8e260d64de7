/*
 * Screen for choosing a bank card. It is a titled page with an add link wired to
 * SelectBankCardAddClickListener and a ListView whose item taps go to
 * SelectBankCardItemClickListener. The private adapter reports a fixed count of three rows and
 * builds each from item_select_bankcard. It reuses recycled views through a ViewHolder kept in
 * each view's tag.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

public class SelectBankCardActivity extends BaseActivity{

    
    private ListView listView;
    private TextView addView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bankcard);
        initViews();
    }
    
    private void initViews(){
        ViewBinder.bindView(findViewById(R.id.top_title), "选择银行卡");
        
        addView = (TextView) findViewById(R.id.select_bankcard_add);
        addView.setOnClickListener(new SelectBankCardAddClickListener(this));
        
        listView = (ListView) findViewById(R.id.select_bankcard_listview);
        // The adapter holds no data list, so row count and contents come only from its own
        // methods.
        BankCardAdapter adapter = new BankCardAdapter();
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new SelectBankCardItemClickListener(this));
        
    }
    
    
    private class BankCardAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Fixed at three whatever card data exists.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0 for every position, so an item click
            // carries a position but no item or distinct id from this adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflation happens only when no recycled view is passed in. getView sets no text or
            // image on the holder's views, so each row shows what the layout itself defines.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SelectBankCardActivity.this)
                                           .inflate(R.layout.item_select_bankcard, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_select_bankcard_name);
                holder.numberView = (TextView) convertView.findViewById(R.id.item_select_bankcard_number);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_select_bankcard_img);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
        
        class ViewHolder{
            private TextView nameView;
            private TextView numberView;
            private ImageView iconView;
        }
    }

    
    
}
