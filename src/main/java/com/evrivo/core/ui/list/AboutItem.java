/*
 * Shows the about text as a simple one-line list row and opens AboutActivity when chosen.
 */
package com.evrivo.core.ui.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvibex.dictionary.AboutActivity;
import com.evrivo.config.AppSettings;
import com.evrivo.core.DictionaryUtils;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public final class AboutItem extends BaseListItem {

    private final String text;

    public AboutItem(Context context) {
        super(context);
        // The text is read once here, so later changes show only in items created afterwards.
        this.text = AppSettings.getInstance().aboutText(getContext());
    }


    @Override
    public final View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(android.R.layout.simple_list_item_1, null);
    }

    @Override
    public final void bindView(View view) {

        // The TextView is cached in the view's tag on the first bind, so a recycled row skips
        // findViewById.
        TextView textView = (TextView) view.getTag();
        if(null == textView) {
            textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(textView);
        }
        textView.setText(text);

        final Resources res = getContext().getResources();
        textView.setTextColor(res.getColor(R.color.article_list_item_text_color));
        textView.setTypeface(DictionaryUtils.getTypeface(getContext()));
        // The size comes from com.evrivo.core.AppSettings, a different class from the imported
        // config AppSettings that supplies the text.
        textView.setTextSize(com.evrivo.core.AppSettings.getTextSize());
    }

    @Override
    public final void open() {
        getContext().startActivity(new Intent(getContext(), AboutActivity.class));
    }
}
