package com.evrivo.quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Всплывающее окно быстрых действий.
 *
 */
public final class QuickActionPopup extends BasePopup
{
    // Список айтемов для всплывающей таблички.
    private ArrayList items = new ArrayList();

    // Корневое вью окна.
    private final View rootView;

    // Контекст.
    private final Context context;

    // Параметры стрелок.
    private final ImageView arrowDown;
    /**
     * Both arrows are in the layout; only one is made visible for each showing.
     */
    private final ImageView arrowUp;

    private final Animation railAnimation;
    private ViewGroup tracksContainer;
    private final LayoutInflater inflater;

    private final ImageView editButton;

    // Поле отображающие дополнительные кнопки.
    private final LinearLayout secondaryTracks;

    // Тайтл.
    private final TextView titleView;

    // Размещение окна: 1 - слева, 2 - справа, 3 - по центру, 4 - автоматически.
    private int placement;
    /**
     * Never set to true here, so the rail animation never starts.
     */
    private boolean animated;



    /**
     * Создает всплывающее окно быстрых действий. 
     * @param anchor Вью, к которому нужно прикрепить всплывающее окошко.
     */
    public QuickActionPopup(View anchor)
    {
        super(anchor);

        context = anchor.getContext();
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.rootView = inflater.inflate(
            R.layout.quickaction, null);

        // Ищем стрелки.
        arrowDown = (ImageView) rootView.findViewById(
            R.id.arrow_down);
        arrowUp = (ImageView) rootView.findViewById(
            R.id.arrow_up);

        // Sets the content view early so that show() finds it and does not throw.
        setContentView(rootView);



        // Находим анимацию.
        railAnimation = AnimationUtils.loadAnimation(anchor.getContext(),
                R.anim.rail);
        railAnimation.setInterpolator(new RailInterpolator(this));

        // Находим табличку, которая содержит кнопки действий.
        tracksContainer = (ViewGroup) rootView.findViewById(
            R.id.tracks);
        editButton = (ImageView) rootView.findViewById(
            R.id.corpus_edit_items);

        secondaryTracks = (LinearLayout) rootView.findViewById(
            R.id.tracks_second);
        titleView = (TextView) rootView.findViewById(R.id.search_title);
        placement = 4;
        animated = false;
    }

    /**
     * Создает вью для элементов и добавляет их в контейнер.
     */
    private void buildItems()
    {
        // Список созданных вью.
        final List views = new ArrayList();

        // Максимальная ширина.
        int maxWidth = 0;
        for (Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            ActionItem item = (ActionItem) iterator.next();
            // Данные элемента.
            String title = item.getTitle();
            Drawable icon = item.getIcon();
            View.OnClickListener listener = item.getListener();

            // Создаем лайаут с описанием действия.
            LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.action_item, null);

            // И получаем отдельные параметры лайаута.
            ImageView iconImage = (ImageView) layout.findViewById(R.id.icon);
            TextView titleTextView = (TextView) layout.findViewById(R.id.title);

            if (icon != null)
            {
                iconImage.setImageDrawable(icon);
            }
            else
            {
                iconImage.setVisibility(View.GONE);
            }

            if (title != null)
            {
                titleTextView.setText(title);
            }
            else
            {
                titleTextView.setVisibility(View.GONE);
            }

            if (listener != null)
            {
                layout.findViewById(R.id.content).setOnClickListener(listener);
            }

            // A null type throws a NullPointerException here.
            layout.setContentDescription(item.getType().name());

            // Измеряем созданный лайаут.
            layout.measure(0, 0);
            maxWidth = layout.getMeasuredWidth() > maxWidth ? layout.getMeasuredWidth()
                                                         : maxWidth;

            // Нужно добавить в список, но добавлять нашу вьюху (пока) рано!
            views.add(layout);
        }

        // Вставляем элементы.
        int count = 0;

        for (Iterator iterator = views.iterator(); iterator.hasNext();)
        {
            View itemView = (View) iterator.next();

            // Делаем элемент доступным для нажатия.
            itemView.setFocusable(true);
            itemView.setClickable(true);

            // Устанавливаем параметры.
            itemView.setLayoutParams(
                new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.FILL_PARENT));

            // Нашли непосредственно сам элемент для растягивания.
            View content = itemView.findViewById(R.id.content);
            // Заставляем его быть минимум в ширину самого широкого элемента.
            content.setMinimumWidth(maxWidth);

            // А теперь добавляем в список!
            tracksContainer.addView(itemView, count);

            ++count;
        }
    }

    /**
     * Задает слушателя нажатий на кнопку справки.
     * @param listener Слушатель.
     */
    public final void setEditClickListener(View.OnClickListener listener)
    {
        if (editButton != null)
        {
            editButton.setOnClickListener(listener);
        }
    }

    /**
     * Добавляет элементы списка. 
     * @param action Элемент списка.
     */
    public final void addItem(ActionItem action)
    {
        items.add(action);
    }

    /**
     * Если заголовок не равен null, то скрываем заголовок.
     */
    public final void hideTitle()
    {
        if (titleView != null)
        {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Задает размещение, для которого стиль анимации не выбирается.
     */
    public final void setAlternatePlacement()
    {
        // Placement 5 skips animation style selection in showPopup.
        placement = 5;
    }

    /**
     * Непосредственный показ всплывающей таблицы.
     */
    public final void showPopup()
    {
        // Сначала подготавливаем окно.
        show();

        // Получаем координаты вью на котором закрепляется popup( anchor).
        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(
                location[0],
                location[1],
                location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());

        rootView.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Items are built before measuring, so the size used for positioning includes them.
        buildItems();

        // Узнаем размеры.
        rootView.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Определяем ширину и высоту(стрелки не учитываем).
        int rootWidth = rootView.getMeasuredWidth();
        int rootHeight = rootView.getMeasuredHeight();

        int screenWidth = windowManager.getDefaultDisplay()
                               .getWidth();

        // Рассчитываем отображение всплывающего окна.
        int xPos = ((screenWidth - rootWidth) / 2) + 0;
        int yPos = anchorRect.top - rootHeight + 0; 
        
        boolean onTop = true;

        // Если не хватает места сверху, отображаем внизу.
        if (rootHeight > anchorRect.top)
        {
            yPos = anchorRect.bottom + 0;
            onTop = false;
        }

        int arrowPos = onTop ? R.id.arrow_down : R.id.arrow_up;

        // Example: an anchor spanning x 100 to 160 gives a centre of 130 for the arrow.
        int anchorCenterX = anchorRect.centerX();

        ImageView arrowView;
        ImageView hideArrow;

        arrowView = arrowPos == R.id.arrow_up ? arrowUp : arrowDown;
        hideArrow = arrowPos == R.id.arrow_up ? arrowDown : arrowUp;

        // Uses the up arrow width for both arrows, assuming they share one size.
        int arrowWidth = arrowUp.getMeasuredWidth();

        // Отображаем стрелочки.
        arrowView.setVisibility(View.VISIBLE);

        // Двигаем их в точность!.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        // Example: centre 130 and arrow width 20 give a left margin of 120, centring the arrow
        // over the anchor.
        param.leftMargin = anchorCenterX - (arrowWidth / 2);

        hideArrow.setVisibility(View.INVISIBLE);

        // Смещение для выбора стиля анимации.
        int xOffset = (anchorRect.centerX() - (arrowUp.getMeasuredWidth() / 2));

        // Выбор стиля анимации по размещению.
        switch (placement)
        {
            case 1:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
                                                    : R.style.Animations_PopDownMenu_Left);

                break;

            case 2:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
                                                    : R.style.Animations_PopDownMenu_Right);

                break;

            case 3:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
                                                    : R.style.Animations_PopDownMenu_Center);

                break;

            case 4:
            	// Левая часть окна.
                if (xOffset <= (screenWidth / 4))
                {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
                                                        : R.style.Animations_PopDownMenu_Left);
                }
                else if ((xOffset > (screenWidth / 4)) &&
                         (xOffset < ((screenWidth / 4) * 3)))
                {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
                                                        : R.style.Animations_PopDownMenu_Center);
                }
                else
                {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
                                                        : R.style.Animations_PopDownMenu_Right);
                }

                break;
        }

        // Показываем окно.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

        if (animated)
        {
            tracksContainer.startAnimation(railAnimation);
        }
    }
}
