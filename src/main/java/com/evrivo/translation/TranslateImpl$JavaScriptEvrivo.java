package com.evrivo.translation;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evrivo.core.AppSettings;
import com.evrivo.core.DictionaryUtils;

/**
 * Bridge object for page JavaScript; work that touches the UI is posted to the main looper.
 */
public class TranslateImpl$JavaScriptEvrivo {
    private Handler handler;
    private final String rgbaColor;

    final TranslateImpl owner;
    
    public TranslateImpl$JavaScriptEvrivo(TranslateImpl owner, Context ctx) {
        this.owner = owner;
        handler = new Handler(ctx.getMainLooper());
        rgbaColor = toJsRgbaColor(DictionaryUtils.getHighlightColor(ctx));
    }
    
    /**
     * The alpha is lowered by 40 before scaling; for example, 0xFF gives 215/255 ≈ 0.84. Alpha
     * below 40 yields a negative value.
     */
    private String toJsRgbaColor(int rgba) {
        return "rgba("+
            Integer.toString(rgba>>>16 & 0xff)+","+
            Integer.toString(rgba>>>8 & 0xff)+","+
            Integer.toString(rgba & 0xff)+","+
            Float.toString(((rgba>>>24)-40)/255.f)+")";
    }
    
    /**
     * The first character of translateLang is skipped; the remainder is a style index whose
     * language chooses the lookup language.
     */
    final void translateImpl(String selectedText, String translateLang) {
        String languageNumber = String.valueOf(DictionaryUtils.getLanguageCode(
                ((SldStyleInfo)owner.engine.getCurrentDictionary().getStyles().get(Integer.parseInt(translateLang.substring(1)))).getLanguage() ));
        
        StringBuffer buf = new StringBuffer();
        for (int i=0; i<selectedText.length(); i++) {
            char c = selectedText.charAt(i);
            boolean exclude = 
                    c==' ' || c=='\n' || c=='\t' || c=='.'  || c==',' || c=='!' || c=='?' || c==';' || c==':'  ||
                    c=='(' || c ==')' || c=='~' || c=='/' || c=='[' || c==']' || c=='<'  || c=='>' || c =='\u00a0' ||
                    c =='\u2022' || c =='\u00b7' || c=='\u30fb'|| c=='\uFFA0' || c =='\'' || c =='\u2019' ||
                    (c>='\u3000' && c<='\u3020') || (c>='\uFF01' && c<='\uFF0F') || (c>='\uFF1A' && c<='\uFF20') ||
                    (c>='\uFF3B' && c<='\uFF40') || (c>='\uFF5B' && c<='\uFF65') || (c>='\uFFE0' && c<='\uFFEE');
            // Separators and full-width punctuation are removed, not replaced, so "to go." becomes
            // "togo".
            if (!exclude) buf.append(selectedText.charAt(i));
        }
        
        owner.handleUri(owner.activity, "dict:/"+owner.engine.getCurrentDictionary().getId()+"?lang="+languageNumber+"#"+Uri.encode(buf.toString()));
    }
    
    @JavascriptInterface
    public void onSwitchState(String label, boolean remember) {
        // The label is always stored on the current history entry; it is persisted and the blocks
        // mode is updated only when remember is true.
        owner.currentEntry().label = label;
        Log.w(getClass().getName(), "onSwitchState: "+label);
        if (remember) {
            AppSettings.saveBlockStates(label);
            owner.activity.setBlocksMode(AppSettings.hasZeroBlock()?"collapse":"expand"); 
        }
    }
    
    @JavascriptInterface
    public void log(String str) {
        Log.e("shdd", "js: "+str);
    }
    
    @JavascriptInterface
    public void translate(final String selectedText, final String translateLang) {
        handler.post(new TranslateTask(this,selectedText, translateLang));
    }
    
    @JavascriptInterface
    public void buyApp() {
        handler.post(new BuyAppTask(this));
    }

    @JavascriptInterface
    public String color() {
        return rgbaColor;
    }
}
