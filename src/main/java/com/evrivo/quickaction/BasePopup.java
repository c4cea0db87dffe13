package com.evrivo.quickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow anchored to a view; show() must be called only after setContentView has
 * supplied a view.
 */
public class BasePopup
{
    protected final View anchor;

    protected final PopupWindow popupWindow;
    private View contentView;
    private Drawable background = null;
    protected final WindowManager windowManager;

    /**
     * Создает всплывающее окно. 
     * @param anchor Якорь.
     */
    public BasePopup(View anchor)
    {
        this.anchor = anchor;
        this.popupWindow = new PopupWindow(anchor.getContext());

        // Lets touches outside the window close it.
        popupWindow.setTouchInterceptor(new PopupTouchDismissListener(this));

        windowManager = (WindowManager) anchor.getContext()
                          .getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Приаттачивает обработчик нажатия клавиш. 
     * @param v Вью на котроый нужно прикрепить обработчик.
     * @return Возвращает вью с присоединенным обработчиком нажатий.
     */
    private View attachKeyListener(View v)
    {
        v.setOnKeyListener(new PopupKeyListener(this));

        return v;
    }
    
    /**
     * Подготавливает окно к показу. 
     */
    protected final void show()
    {
        if (contentView == null)
        {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // A background is always set, an empty bitmap by default; PopupWindow only delivers
        // outside touches and dismisses on back when it has a background.
        if (background == null)
        {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        else
        {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focus is needed for the content view to receive key events.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        
        // Reattaches the key listener and content view after the window settings are applied.
        setContentView(attachKeyListener(contentView));
    }
    
    /**
     * Устанавливает вью, отображаемое окном. 
     * @param view Вью для отображения.
     */
    public final void setContentView(View view)
    {
    	contentView = view;
        popupWindow.setContentView(attachKeyListener(view));
    }

    /**
     * Если указан слушатель скрывания окна, то при срабатывании этого 
     * события вызовется его обработчик. 
     * @param listener Слушатель.
     */
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener)
    {
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * Скрываем Вью.
     */
    public final void dismiss()
    {
        popupWindow.dismiss();
    }
}
