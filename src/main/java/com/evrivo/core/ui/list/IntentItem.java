/*
 * Shows a fixed text as a one-line list row and starts a stored intent when opened; subclasses
 * provide the intent through setIntent.
 */
package com.evrivo.core.ui.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.AppSettings;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public class IntentItem extends BaseListItem {

    /**
     * open() starts whatever intent is stored at that moment.
     */
    private Intent intent;
    private final String text;

    public IntentItem(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public final View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(android.R.layout.simple_list_item_1, null);
    }

    protected final void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void bindView(View view) {
        // The TextView is cached in the view tag so recycled rows skip the lookup; color, typeface
        // and size are reapplied on every bind.
        TextView textView = (TextView) view.getTag();
        if(null == textView) {
            textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(textView);
        }
        textView.setText(text);
        final Resources res = getContext().getResources();
        textView.setTextColor(res.getColor(R.color.article_list_item_text_color));
        textView.setTypeface(DictionaryUtils.getTypeface(getContext()));
        textView.setTextSize(AppSettings.getTextSize());
    }

    @Override
    public final void open() {
        getContext().startActivity(intent);
    }
}
