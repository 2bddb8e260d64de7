/*
 * Renders card rows from item_my_card with a fixed row count of three and no backing items, so
 * every row gets the same content. The constructor loads screen metrics through MetricsUtil before
 * any row is bound. getView then resizes each row and its card image through that helper and sets
 * the balance label. It also wires two actions: one opens a ShowImageDialog for a fixed image
 * address, the other starts CardRecordActivity.
 */
package com.obdeno.mdschool.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.wallet.CardRecordActivity;
import com.obdeno.mdschool.model.my.MyCard;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.dialog.ShowImageDialog;

import java.util.List;

public class MyCardPackageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    
    public MyCardPackageAdapter(Activity context, List<MyCard> list){
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        //得到手机的宽带和高度
        MetricsUtil.initMetrics(mContext);
    }
    
    /**
     * The count is a constant, so the list always asks for positions 0 to 2 whatever data exists.
     */
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Every position returns null, so all row content comes from getView alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated. Recycled rows reuse the holder
        // stored in the tag.
        if (null == convertView) {
            // Inflating against the parent without attaching applies the layout's own layout
            // parameters, while the ListView stays in charge of adding the row.
            convertView = inflater.inflate(R.layout.item_my_card, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cardIcon = (ImageView) convertView.findViewById(R.id.item_venues_card_pic);
            viewHolder.cardName = (TextView) convertView.findViewById(R.id.item_venues_card_name);
            viewHolder.balance = (TextView) convertView.findViewById(R.id.item_venues_card_balance);
            viewHolder.viewItem = convertView.findViewById(R.id.item_venues_card_view);
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_venues_card_time);
            viewHolder.useCard = convertView.findViewById(R.id.item_venues_card_use);
            viewHolder.record = convertView.findViewById(R.id.item_venues_card_record);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Sizes are reapplied on every bind, including recycled rows, using fixed values handed to
        // MetricsUtil.
        MetricsUtil.setViewHeight(viewHolder.viewItem, 260);
        MetricsUtil.setViewSize(viewHolder.cardIcon, 329, 202);
         
        // Binds the fixed balance label text through ViewBinder.
        ViewBinder.bindView(viewHolder.balance, "余额：");
        
        
        // Listeners are attached on each bind. They capture nothing from position, so every row's
        // button opens the same dialog.
        viewHolder.useCard.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                new ShowImageDialog(mContext, "http://image.baidu.com/search/detail?ct=503316480&z=0&word=%E7%BE%8E%E5%A5%B3&pn=2&spn=0&di=0&pi=&rn=1&tn=baiduimagedetail&is=0%2C0&ie=utf-8&oe=utf-8&in=3354&cl=2&lm=-1&cs=2103221167%2C811001009&os=3483224069%2C2173417469&adpicid=0&fr=ala&sme=&statnum=girl&cg=&bdtype=-1&objurl=http%3A%2F%2Fc.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2F95eef01f3a292df50a6d3e74ba315c6034a87321.jpg&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bh7m_z%26e3Bv54AzdH3F4515AzdH3F&gsm=0");
            }
        });
        
        viewHolder.record.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Starts the record screen with no extras, so it is not told which row was tapped.
                Intent intent = new Intent(mContext, CardRecordActivity.class);
                mContext.startActivity(intent);
            }
        });
        
        return convertView;
    }
    
    /**
     * Holds the looked-up views of one row so that recycled rows skip findViewById.
     */
    class ViewHolder{
        private View viewItem;
        private ImageView cardIcon;
        private TextView cardName;
        private TextView time;
        private TextView balance;
        private View useCard;
        private View record;
    }

}
