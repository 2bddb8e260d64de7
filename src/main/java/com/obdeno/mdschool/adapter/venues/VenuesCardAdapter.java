/*
 * Renders a list of venue cards, one row per VenuesCard. Each row shows a picture loaded through
 * Universal Image Loader, the card name, a sale price, an original price drawn with a
 * strike-through and an optional validity date. Rows are recycled through a holder in the view
 * tag. Every bind reapplies sizes, the strike-through, the text and the date visibility, so no
 * state carries over from a row's previous card.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.venues.VenuesCard;
import com.obdeno.mdschool.util.MetricsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VenuesCardAdapter extends BaseAdapter {
    private Context context;
    private List<VenuesCard> cards;

    private LayoutInflater inflater;

    public VenuesCardAdapter(Activity context, List<VenuesCard> cards) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cards = cards;
        MetricsUtil.initMetrics(this.context);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VenuesCard card = cards.get(position);
        VenuesCardHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_venues_card, parent, false);
            holder = new VenuesCardHolder();
            holder.pictureView = (ImageView) convertView.findViewById(R.id.item_venues_card_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_venues_card_name);
            holder.newPriceText = (TextView) convertView.findViewById(R.id.item_venues_card_new_price);
            holder.oldPriceText = (TextView) convertView.findViewById(R.id.item_venues_card_old_price);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_venues_card_time);
            holder.rowView = convertView.findViewById(R.id.item_venues_card_view);
            convertView.setTag(holder);
        } else {
            holder = (VenuesCardHolder) convertView.getTag();
        }
        // Row height, original-price width and picture size are applied on every bind, not only on
        // inflate.
        MetricsUtil.setViewHeight(holder.rowView, 260);
        MetricsUtil.setViewWidth(holder.oldPriceText, 400);
        MetricsUtil.setViewSize(holder.pictureView, 329, 202);
        // setFlags sets the paint's flags to just the strike-through flag rather than adding it to
        // the existing flags. Repeating the call on recycled rows changes nothing further.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        // Loads the picture asynchronously into this ImageView with the shared default options.
        // The ImageView may be a recycled one that still shows the previous card's image until the
        // load finishes.
        ImageLoader.getInstance().displayImage(card.getCardPicpath(), holder.pictureView, DisplayHelper.defaultOptions);
        holder.nameText.setText(card.getCardName());
        holder.newPriceText.setText("￥" + card.getCardSellPrice() + "元");
        holder.oldPriceText.setText("原价 ￥" + card.getCardPrice() + "元");
        // A null or empty date makes the label INVISIBLE, which still takes up layout space,
        // unlike GONE. Both branches set the visibility, so a recycled row with a date is hidden
        // again when needed.
        if (card.getValidateDate() == null || card.getValidateDate().equals("")) {
            holder.timeText.setVisibility(View.INVISIBLE);
        } else {
            holder.timeText.setText("有效期 : " + card.getValidateDate());
            holder.timeText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class VenuesCardHolder {
        private ImageView pictureView;
        private TextView nameText;
        private TextView newPriceText;
        private TextView oldPriceText;
        private TextView timeText;
        private View rowView;
    }
}
