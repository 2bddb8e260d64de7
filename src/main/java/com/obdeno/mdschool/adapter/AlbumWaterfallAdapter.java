/*
 * Binds album entries into waterfall picture tiles and can put an add tile, which starts a release
 * in WaterFallActivity, before them. When hasAddButton is set, getCount and getView shift
 * positions by one, so list position 0 is the add tile and position n shows item n-1. Each item
 * row gets new listener objects (check, praise, detail, photo) that hold this adapter. They use
 * its context, and some change the entity and then call notifyDataSetChanged to redraw. A recycled
 * view's tag tells the two row kinds apart: the string "add" marks an add tile, and a
 * WaterfallHolder marks an item row.
 */
package com.obdeno.mdschool.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.WaterFallCheckBox;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class AlbumWaterfallAdapter extends BindingListAdapter {
    LayoutInflater inflater;
    /**
     * Target column width; each picture's height is scaled against it so the aspect ratio is kept.
     */
    int columnWidth;
    /**
     * When true, every item row shows its check box; changed only through setSelectMode.
     */
    boolean selectMode = false;
    /**
     * When true, one extra entry sits at position 0 ahead of all items.
     */
    boolean hasAddButton = false;
    private String label;

    /**
     * With no items list the count is 1 or 0, depending on the add tile; otherwise it is
     * items.size() plus one for the add tile, e.g. 5 items with the add tile give 6.
     */
    @Override
    public int getCount() {
        if (items == null) {
            return hasAddButton ? 1 : 0;

        } else {
            return hasAddButton ? items.size() + 1 : items.size();
        }

    }

    public AlbumWaterfallAdapter(Context context, int resourceId, int columnWidth, boolean hasAddButton,
            String label) {
        super(context, resourceId);
        inflater = LayoutInflater.from(context);
        this.columnWidth = columnWidth;
        this.hasAddButton = hasAddButton;
        this.label = label;
    }

    /**
     * notifyDataSetChanged makes getView run again for the visible rows, so every check box shows
     * or hides at once.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        WaterfallHolder holder; // 重复引用已有就不再创建
        // A new add tile has no holder, and its tag is the string "add" so that later recycling
        // can tell it from an item row.
        if (convertView == null) {
            // 添加按钮
            if (position == 0 && hasAddButton) {
                convertView = inflater.inflate(R.layout.model_waterfall_add, null);
                convertView.setOnClickListener(new AddTileClickListener(this));
                holder = null;
                convertView.setTag("add");

            } else { // 瀑布流图片
                holder = new WaterfallHolder();

                convertView = inflater.inflate(R.layout.item_pbl, null);

                holder.pic = ((ImageView) convertView.findViewById(R.id.pic));
                holder.head = ((RoundImageView) convertView.findViewById(R.id.head));
                holder.headBg = ((ImageView) convertView.findViewById(R.id.headBg));
                holder.check = ((WaterFallCheckBox) convertView.findViewById(R.id.check));
                holder.comment = ((TextView) convertView.findViewById(R.id.comment));
                holder.content = ((TextView) convertView.findViewById(R.id.content));
                holder.zan = ((TextView) convertView.findViewById(R.id.zan));
                holder.name = ((TextView) convertView.findViewById(R.id.name));
                convertView.setTag(holder);
            }
        } else {
            // Position 0 always gets a newly inflated add tile, because the offered view may be an
            // item row with a holder tag.
            if (position == 0 && hasAddButton) {
                convertView = inflater.inflate(R.layout.model_waterfall_add, null);
                convertView.setOnClickListener(new AddTileOnClickListener(this));
                holder = null;
                convertView.setTag("add");
            } else {
                // A recycled add tile has no picture fields, so a new item_pbl row with its own
                // holder replaces it.
                if (!convertView.getTag().equals("add")) {
                    holder = (WaterfallHolder) convertView.getTag();
                } else {
                    holder = new WaterfallHolder();
                    convertView = inflater.inflate(R.layout.item_pbl, null);
                    holder.pic = (ImageView) convertView.findViewById(R.id.pic);
                    holder.head = (RoundImageView) convertView.findViewById(R.id.head);
                    holder.headBg = ((ImageView) convertView.findViewById(R.id.headBg));
                    holder.check = ((WaterFallCheckBox) convertView.findViewById(R.id.check));
                    holder.content = ((TextView) convertView.findViewById(R.id.content));
                    holder.zan = ((TextView) convertView.findViewById(R.id.zan));
                    holder.comment = ((TextView) convertView.findViewById(R.id.comment));
                    holder.name = ((TextView) convertView.findViewById(R.id.name));
                    convertView.setTag(holder);
                }
            }
        }

        // 图片赋值
        if (position > 0 || !hasAddButton) {
            final AlbumEntity item;
            // With the add tile present, items are read one position back, e.g. position 3 shows
            // getItem(2).
            if (hasAddButton) {
                item = (AlbumEntity) getItem(position - 1);
            } else {
                item = (AlbumEntity) getItem(position);
            }

            if (holder != null) {
                holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                holder.check.setChecked(item.isCheck());
                // Listeners are created on every bind, so each one refers to the entity now shown
                // and not to one from an earlier use of the recycled row.
                holder.check.setOnCheckChangeListener(new CheckChangeListener(this, item));
                holder.zan.setOnClickListener(new PraiseClickListener2(this, item));
                holder.comment.setOnClickListener(new ViewDetailClickListener(this, item));

                // get url adress
                String url = item.getBigpicPath();
                holder.pic.setTag(url);
                // The raw list position is passed, and PhotoPositionClickListener subtracts one
                // itself when the add tile is present.
                holder.pic.setOnClickListener(new PhotoPositionClickListener(this, position));


                // Width and height come as strings. The picture is scaled to the column, e.g. 800
                // wide by 600 high in a 200 column gives ratio 4 and a height of 150. A null or
                // non-numeric value is reported to PgyCrashManager, and the row keeps its previous
                // layout params.
                try {
                    float height = Float.parseFloat(item.getHeight());
                    float ratio = Float.parseFloat(item.getWidth()) / columnWidth;// 等比缩放比例
                    int viewHeight = (int) (height / ratio); // 等比缩放后图片高度
                    LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                    holder.pic.setLayoutParams(lparam);
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(context, e);
                }

                ViewBinder.bindView(holder.pic, url);
                String headUrl = item.getUsersmallPath();
                holder.head.setTag(headUrl);
                ImageLoader.getInstance().displayImage(headUrl, holder.head,
                        DisplayHelper.defaultOptions);

                ViewBinder.bindView(holder.name, item.getNickName());
                ViewBinder.bindView(holder.content, item.getDescription());

                // Sex "1" selects the blue avatar frame; any other value, including null, selects
                // red.
                if ("1".equals(item.getSex())) {
                    holder.headBg.setImageResource(R.drawable.head_blue);
                } else {
                    holder.headBg.setImageResource(R.drawable.head_red);
                }

                // praFlag "0" shows the small_zan_f icon and any other value shows small_zan_n;
                // PraiseClickListener2 sets the flag to "0" after a praise.
                if (item.getPraFlag().equals("0")) {
                    Drawable drawableLeft = context.getResources().getDrawable(R.drawable.small_zan_f);
                    holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else {
                    Drawable drawableLeft = context.getResources().getDrawable(R.drawable.small_zan_n);
                    holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                }

                holder.zan.setText(item.getChanNum());
                holder.comment.setText(item.getCommNum());
            }

        }
        return convertView;
    }

    /**
     * Returns the entities whose check flag is set, in list order; the add tile is not in items,
     * so it never appears in the result.
     */
    public List<AlbumEntity> getCheckedItems() {
        List<AlbumEntity> lists = new ArrayList<AlbumEntity>();
        for (AlbumEntity info : (List<AlbumEntity>) items) {
            if (info.isCheck()) {
                lists.add(info);
            }
        }
        return lists;
    }

    /**
     * Holds the item row's child views so that a recycled row needs no further findViewById calls.
     */
    class WaterfallHolder {
        ImageView pic;
        RoundImageView head;
        ImageView headBg;
        WaterFallCheckBox check;
        TextView comment;
        TextView content;
        TextView zan;
        TextView name;
    }
}
