/*
 * Opens an image preview dialog when a card's use button is clicked, passing the adapter's context
 * and one fixed image address string.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

import com.obdeno.mdschool.view.dialog.ShowImageDialog;

/**
 * 点击预览卡片图
 * */
class CardImagePreviewListener implements View.OnClickListener {
	
	final MyCardAdapter adapter;

	CardImagePreviewListener(MyCardAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The address does not depend on the card: every row opens the same image, since this
		// listener holds no position.
		new ShowImageDialog(adapter.context,"http://image.baidu.com/search/detail?ct=503316480&z=0&word=%E7%BE%8E%E5%A5%B3&pn=2&spn=0&di=0&pi=&rn=1&tn=baiduimagedetail&is=0%2C0&ie=utf-8&oe=utf-8&in=3354&cl=2&lm=-1&cs=2103221167%2C811001009&os=3483224069%2C2173417469&adpicid=0&fr=ala&sme=&statnum=girl&cg=&bdtype=-1&objurl=http%3A%2F%2Fc.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2F95eef01f3a292df50a6d3e74ba315c6034a87321.jpg&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bh7m_z%26e3Bv54AzdH3F4515AzdH3F&gsm=0");
	}

}
