/*
 * Builds a self-contained HTML page listing a word's inflected forms, with one block per requested
 * word class. buildHtml writes the head with styles sized from the app font setting, then calls
 * appendHeaderAndForms for each class, with a separator div between blocks. That method writes the
 * headword and class name as numeric character references and fills the activity's formsCache for
 * the class on first use. It then renders each cached form as its own table. All word text passes
 * through isNotCombiningMark, so the two marks U+032C and U+032D never reach the page.
 */
package com.torvibex.dictionary;

import com.evrivo.core.AppSettings;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.morphology.MorphoForm;

import java.util.ArrayList;
import java.util.Iterator;

final class MorphoFormsHtmlBuilder
{
    MorphoFormsHtmlBuilder(MorphoFormsActivity morphoformsactivity)
    {
		activity = morphoformsactivity;
    }

    /**
     * Writes text for HTML. A newline becomes <br/> and the two combining marks are dropped.
     * Control characters, '<', '=', '>' and anything above '}' become numeric references, and
     * every other character is copied as is. For example "a<b\n" yields a&#60;b<br/>. The newline
     * test comes first, so a newline is never written as &#10; even though it is below ' '.
     */
    private static void appendEscapedText(StringBuilder sb, String text)
    {
		char chars[] = text.toCharArray();
    	int length = chars.length;
		for (int i = 0; i < length; i++)
    	{
	    	char ch = chars[i];
			if (ch == '\n')
		    	sb.append("<br/>");
	    	else if (isNotCombiningMark(ch))
	    	{
		    	// '~' (126) and all non-ASCII characters fall under the last test, so é (233) is
		    	// written as &#233;.
		    	if (ch < ' ' || ch >= '<' && ch <= '>' || ch > '}')
			    	sb.append("&#" + (int)ch + ";");
		    	else
			    	sb.append(ch);
	    	}
    	}
    }

	/**
	 * Appends the header for one word class, then one table per form of that class. wordBase is
	 * only used for the displayed headword; the forms are fetched using the text of
	 * activity.wordItem.
	 */
	private void appendHeaderAndForms(StringBuilder sb, String wordBase, String wordClass)
	{
    	sb.append("<div class='header'>");
    	sb.append("<span class='text headword'>");
    	String s = DictionaryUtils.formatWord(wordBase, false);

    	char chars[] = s.toCharArray();
    	// Every kept character, ASCII included, becomes a numeric reference, so "ab" is written as
    	// &#97;&#98; and no character of the headword is read as markup.
    	for (int i=0; i<chars.length;i++)
    	{
	    	char ch = chars[i];
	    	if (isNotCombiningMark(ch))
		    	sb.append("&#" + (int) ch + ";");
    	}
    	sb.append("</span>");
    	sb.append("<br/>");
    	sb.append("<span class='text headword part'>");

    	chars = wordClass.toCharArray();
    	for (int i=0; i<chars.length;i++)
    	{
	    	char ch = chars[i];
	    	if (isNotCombiningMark(ch))
		    	sb.append("&#" + (int) ch + ";");
    	}
    	sb.append("</span>");
    	sb.append("</div>");

    	// formsCache is keyed by word class only, so the first lookup for a class is reused by
    	// later calls with that class whatever the word text is.
    	if(!activity.formsCache.containsKey(wordClass))
			activity.formsCache.put(wordClass, activity.dictionary.getMorphology().getMorphoForms(DictionaryUtils.formatWord(activity.wordItem.getText(), false), wordClass));

    	Iterator iterator = activity.formsCache.get(wordClass).iterator();
    	// Each form is written into a table of its own.
    	do {
			// This check is the loop's only exit, reached once every cached form has been written.
			if (!iterator.hasNext())
				break;
		    MorphoForm morphoform = (MorphoForm)iterator.next();
		    ArrayList arraylist = morphoform.items;

		    // Создаём таблицу для отображения формы
		    sb.append("<table border='0' cellpadding='0' cellspacing='1' style='margin-top:1px; width:100%; background:#afafaf;'>");

		    boolean twoColumn;

			// The middle word column is dropped for the whole table when there are no items or the
			// first item's baseText is empty; later items are not checked. For example, a first
			// item with empty baseText gives two columns even if item two has a base word.
			if (arraylist.isEmpty() || ((MorphoForm.MorphoFormItem)arraylist.get(0)).baseText.length() == 0)
				twoColumn = true;
		    else
				twoColumn = false;

		    // Выводим строку заголовка для таблицы, если такой указан
		    if(morphoform.name.length() > 0)
		    {
				sb.append("<tr bgcolor='#bfc4d6'>");
				// The title cell spans every column: 2 without the word column, 3 with it.
				sb.append("<td colspan='" + (twoColumn ? 2 : 3) + "'>");
				sb.append("<div class='text part form'>");
				char ac[] = morphoform.name.toCharArray();
				for (int j = 0; j < ac.length; j++)
				{
					char ch = ac[j];
					if (isNotCombiningMark(ch))
						sb.append("&#" + (int) ch + ";");
				}
				
				sb.append("</div>");
				sb.append("</td>");
				sb.append("</tr>");
			}
		    // Rows alternate shading starting with #dddddd. Skipped rows do not flip the flag, so
		    // visible rows still alternate.
		    boolean oddRow = false;
		    MorphoForm.MorphoFormItem morphoformitem;
		    for(Iterator iterator1 = arraylist.iterator(); iterator1.hasNext(); )
		    {
				morphoformitem = (MorphoForm.MorphoFormItem)iterator1.next();

				// Если обе колонки данных пусты, ничего не выводим...
				if(morphoformitem.baseText.trim().length() == 0 && morphoformitem.translationText.trim().length() == 0)
				{
			    	continue;
				}
				
				// Строка для вывода строк таблицы формы
				sb.append("<tr valign='middle' bgcolor='" + (oddRow ? "#eeeeee" : "#dddddd") + "'>");
				sb.append("<td align='center'>");
				sb.append("<span class='column1'>");
				
				appendEscapedText(sb, morphoformitem.formText);				
				sb.append("</span>");
				sb.append("</td>");

				// Добавляем колонку со словом, если такая нужна
				if(!twoColumn)
				{
					sb.append("<td align='center'>");
					sb.append("<span class='column2'>");
					
					appendEscapedText(sb, morphoformitem.baseText);
					sb.append("</span>");
					sb.append("</td>");
				}

			    sb.append("<td align='center'>");
			    // Items flagged same also get the red class, which the .red style colours red.
			    sb.append("<span class='column3" + (morphoformitem.same ? " red" : "") + "'>");
			    appendEscapedText(sb, morphoformitem.translationText);
			    sb.append("</span>");
			    sb.append("</td>");
			    sb.append("</tr>");
			    oddRow = !oddRow;
			}
			sb.append("</table>");
		} while(true);

    }

    /**
     * Returns true for every character except U+032C and U+032D, the two marks the builder drops
     * from all word text.
     */
    private static boolean isNotCombiningMark(char ch)
    {
		return ch != '\u032D' && ch != '\u032C';
    }

    /**
     * Returns the whole page for wordText, with one block per class in the order given and
     * wordText passed unchanged to each header. With no classes, the body holds only an empty
     * outer cell.
     */
    public final String buildHtml(String wordText, String... wordClasses)
    {
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("<html>");
		stringbuilder.append("<head>");
		stringbuilder.append("<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>");
		stringbuilder.append("<meta name='viewport' content='initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'>");
		stringbuilder.append("<style type='text/css'>");
		// Общие стили
		stringbuilder.append("body { margin:0; padding:0px; background-color:transparent; font-size:12pt; font-family:'DejaVu Sans', Droid, sanserif, sans; }");
		stringbuilder.append("@font-face {");
		stringbuilder.append("\tfont-family: 'DejaVu Sans';");
		stringbuilder.append("\tsrc: url('file:///android_asset/fonts/DejaVuSans.ttf');");
		stringbuilder.append("\tfont-weight: normal;");
		stringbuilder.append("\tfont-style: normal;");
		stringbuilder.append("\tfont-variant: normal;");
		stringbuilder.append("}");
		// Контейнер заголовка
		stringbuilder.append(".header {");
		stringbuilder.append("  padding: 6px 6px 6px 6px;");
		stringbuilder.append("  background-color:#c6d3de;");
		stringbuilder.append("  border:1px solid #9f9f9f;");
		stringbuilder.append("  border-radius: 6px;");
		stringbuilder.append("  font: bold 12pt Droid, sanserif, sans;");
		stringbuilder.append("  text-align: center;");
		stringbuilder.append("  min-height: 22px;");
		stringbuilder.append("  clear: both;");
		stringbuilder.append("}");
		// fontSize is used as a percentage. The headword gets 1.5 times it, cut to an int, so a
		// setting of 100 gives 150% and 115 gives 172%.
		int fontSize = AppSettings.getFontSize();
		// Разделитель
		stringbuilder.append(".sep {");
		stringbuilder.append(" height:10px;");
		stringbuilder.append("}");
		// Основное слово
		stringbuilder.append("span.text.headword {");
		stringbuilder.append(" font-family: 'DejaVu Sans';");
		stringbuilder.append(" font-weight: bold;");
		stringbuilder.append(" font-size: " + (int)(fontSize * 1.5) + "%;");
		stringbuilder.append(" padding:4px;");
		stringbuilder.append("}");
		// Часть речи
		stringbuilder.append("span.text.headword.part {");
		stringbuilder.append(" font-family: 'DejaVu Sans';");
		stringbuilder.append(" font-weight: bold;");
		stringbuilder.append(" font-size: " + fontSize + "%;");
		stringbuilder.append(" color:#2f2f2f;");
		stringbuilder.append("}");
		// Заголовок таблицы формы
		stringbuilder.append(".text.part.form {");
		stringbuilder.append(" padding:4px;");
		stringbuilder.append("\ttext-align: center;");
		stringbuilder.append(" font-family: 'DejaVu Sans';");
		stringbuilder.append(" font-size: " + fontSize + "%;");
		stringbuilder.append("}");
		// Колонка 1 таблицы формы
		stringbuilder.append(".column1 {");
		stringbuilder.append(" font-family: 'DejaVu Sans';");
		stringbuilder.append(" font-size: " + fontSize + "%;");
		stringbuilder.append(" padding-top:1px; padding-bottom:1px;");
		stringbuilder.append(" padding-left:2px; padding-right:2px;");
		stringbuilder.append(" word-wrap:break-word;");
		stringbuilder.append("}");
		// Колонка 2 таблицы формы
		stringbuilder.append(".column2 {");
		stringbuilder.append(" font-family: 'DejaVu Sans';");
		stringbuilder.append(" font-size: " + fontSize + "%;");
		stringbuilder.append(" padding-top:1px; padding-bottom:1px;");
		stringbuilder.append(" padding-left:2px; padding-right:2px;");
		stringbuilder.append(" word-wrap:break-word;");
		stringbuilder.append("}");
		// Колонка 3 таблицы формы
		stringbuilder.append(".column3 {");
		stringbuilder.append(" font-family: 'DejaVu Sans';");
		stringbuilder.append(" font-weight: bold;");
		stringbuilder.append(" font-size: " + fontSize + "%;");
		stringbuilder.append(" padding-top:1px; padding-bottom:1px;");
		stringbuilder.append(" padding-left:2px; padding-right:2px;");
		stringbuilder.append(" word-wrap:break-word;");
		stringbuilder.append("}");
		// Красный
		stringbuilder.append(".red {");
		stringbuilder.append(" color:red;");
		stringbuilder.append("}");
		stringbuilder.append("</style>");
		stringbuilder.append("</head>");
		stringbuilder.append("<body>");
		// The transparent 6px border works as the page margin, since body margin and padding are
		// zero.
		stringbuilder.append("<table border='0' cellpadding='0' cellspacing='0' style='width:100%; border:6px solid transparent;'>");
		stringbuilder.append("<tr><td>");
		int max = wordClasses.length;
		for (int i=0; i<max; i++)
		{
	    	String wordClass = wordClasses[i];
	    	appendHeaderAndForms(stringbuilder, wordText, wordClass);
	    	// Separators go only between blocks, so n classes get n-1 separators.
	    	if (i<max-1)
		    	stringbuilder.append("<div class='sep'></div>");
		}
		stringbuilder.append("</td></tr>");
		stringbuilder.append("</table>");
		stringbuilder.append("</body>");
		stringbuilder.append("</html>");
		return stringbuilder.toString();
    }

	/**
	 * Source of formsCache, dictionary and wordItem for appendHeaderAndForms; the builder keeps no
	 * other state.
	 */
	final MorphoFormsActivity activity;
}
