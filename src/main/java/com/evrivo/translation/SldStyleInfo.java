/*
 * Holds a text style's settings and renders them as a CSS declaration block in toString. Font size
 * and line height come either from a string such as "12px", parsed by sizePattern, or, when that
 * string is null, from an integer level that picks a scale factor. Both resolvers return a value
 * and unit pair that formatSize turns into CSS text. Colors, decoration flags and the level's
 * vertical alignment are written alongside. Setters fill the fields one at a time and toString
 * reads them at call time, so it reflects whatever was set last.
 */
package com.evrivo.translation;

import android.os.Build;
import android.util.Pair;

import com.evrivo.core.AppSettings;
import com.evrivo.core.DictionaryUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SldStyleInfo {
	private int language;
	private int level;
	
	private boolean visible;

	private int color;
	private int colorAlpha;
	private int backgroundColor;
	private int backgroundColorAlpha;
	private int underline;
	private int strikethrough;
	private int italic;
	private int bold;
	
	private int textSizeInt;
	private String textSizeStr;
	
	private int lineHeightInt;
	private String lineHeightStr;
	
	private int fontName;
	private int fontFamily;
	
	private int styleUsage;
	private int styleMetaType;
    
    /**
     * Indexed by level in the order 1, 0, 2: level 1 takes the first entry, level 0 the second and
     * level 2 the third.
     */
    private static float[] defaultScales = new float[] {0.75f,1.f,1.3f};
    /**
     * Line-height percentages picked by level in the same 1, 0, 2 order; they are used as they
     * are, not scaled.
     */
    private static float[] lineHeightBases = new float[] {82.5f,110.f,143.f};
    /**
     * Accepts a number with an optional fraction ("12", "1.5" or ".5", but not "12.") followed by
     * letters as the unit, with optional spaces around; "%" is not a letter, so a parsed string
     * never yields a percent unit.
     */
    private static Pattern sizePattern = Pattern.compile("\\s*(\\d*\\.?\\d+)\\s*([a-zA-Z]+)\\s*");
    
    /**
     * Prints at most two fraction digits, drops trailing zeros and always uses a dot, whatever the
     * device locale: 75.0 gives "75" and 82.5 gives "82.5".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH) );
    
    public static Pair<Float,String> resolveSize(String sizeStr, int level) {
        return resolveSizeWith(sizeStr, level, defaultScales);
    }
    
    /**
     * When sizeStr is non-null but does not match sizePattern, the result is null and the level is
     * ignored.
     */
    private static Pair<Float,String> resolveSizeWith(String sizeStr, int level, float[] scales) {
        
        float size = Float.NaN;
        float correctFontSize = Float.NaN;
        String units = "";

        if (sizeStr != null) {
            Matcher m = sizePattern.matcher(sizeStr);
            if (m.matches()) {
                size = Float.parseFloat(m.group(1));
                units = m.group(2);
            }
        } else {
            // Negative levels are treated as level 0.
            int level_ = level < 0 ? 0 : level;
            if (level_ == 1) {
                size = scales[0];
            } else if (level_ == 0) {
                size = scales[1];
            } else if (level_ == 2) {
                size = scales[2];
            }
            if (!Float.isNaN(size)) {
                // A level-derived size is the level's scale times the app font size, which is a
                // percentage: level 1 with a font size of 100 gives 0.75 * 100 = 75 with unit "%".
                correctFontSize =  AppSettings.getFontSize();
                units = "%";
            } else {
                // Only levels above 2 reach here; the level number itself becomes a size in points
                // before scaling.
                size = level;
                units = "pt";
            }
        }
        if (!Float.isNaN(size)) {
            float fs = correctFontSize;
            // Sizes from a string, or from a level above 2, are multiplied by
            // DictionaryUtils.getSizeScale() instead of the app font size: "12px" with a scale of
            // 1.5 gives 18px.
            if (Float.isNaN(fs)) {
                fs = DictionaryUtils.getSizeScale();
            }
            
            float sz = size * fs;
            // Keeps a positive pixel size from shrinking to nothing: 0.4px becomes 1px, while 0
            // stays 0.
            if ("px".equals(units) && sz < 1.f && sz > 0.f) {
                sz = 1.f;
            }
                        
            return Pair.create(sz, units);
        }
        
        return null;
    }

    // Percent values are kept as they are; other units are scaled by the font size
    private static Pair<Float,String> resolveLineHeight(String heightStr, int level, float[] scales) {

        float size = Float.NaN;
        float correctLineHeight = Float.NaN;
        String units = "";

        if (heightStr != null) {
            Matcher m = sizePattern.matcher(heightStr);
            if (m.matches()) {
                size = Float.parseFloat(m.group(1));
                units = m.group(2);
            }
        } else {
            int level_ = level < 0 ? 0 : level;
            if (level_ == 1) {
                size = scales[0];
            } else if (level_ == 0) {
                size = scales[1];
            } else if (level_ == 2) {
                size = scales[2];
            }
            // A level-based line height is a percentage taken straight from lineHeightBases: level
            // 0 gives 110% and level 2 gives 143%.
            if (!Float.isNaN(size)) {
                correctLineHeight = 1.f;
                units = "%";
            } else {
                // Levels above 2 become a pixel height equal to the level, later multiplied by
                // AppSettings.getFontSize(); resolveSizeWith uses points and the size scale
                // instead.
                size = level_;
                units = "px";
            }
        }
        if (!Float.isNaN(size)) {
            float fs = correctLineHeight;
            if (Float.isNaN(fs)) {
                fs = AppSettings.getFontSize();
            }

            float sz = !"%".equals(units) ? size * fs : size;

            return Pair.create(sz, units);
        }

        return null;
    }
    
    /**
     * size must be non-null; toString checks each resolver's result before calling this.
     */
    public static String formatSize(Pair<Float,String> size) {
        return decimalFormat.format(size.first) + size.second;
    }
    
    public final int getLanguage() {
        return language;
    }

    public final int getLevel() {
        return level;
    }
    
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundColorAlpha(int backgroundColorAlpha) {
        this.backgroundColorAlpha = backgroundColorAlpha;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorAlpha(int colorAlpha) {
        this.colorAlpha = colorAlpha;
    }


    public void setFontFamely(int fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontName(int fontName) {
        this.fontName = fontName;
    }

    public void setItalic(int italic) {
        this.italic = italic;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLineHeightInt(int lineHeightInt) {
        this.lineHeightInt = lineHeightInt;
    }

    public void setLineHeightStr(String lineHeightStr) {
        this.lineHeightStr = lineHeightStr;
    }

    public void setStrikethrough(int strikethrough) {
        this.strikethrough = strikethrough;
    }

    public void setStyleMetaType(int styleMetaType) {
        this.styleMetaType = styleMetaType;
    }

    public void setStyleUsage(int styleUsage) {
        this.styleUsage = styleUsage;
    }

    public void setTextSizeInt(int textSizeInt) {
        this.textSizeInt = textSizeInt;
    }

    public void setTextSizeStr(String textSizeStr) {
        this.textSizeStr = textSizeStr;
    }

    public void setUnderline(int underline) {
        this.underline = underline;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String toString() {
        StringBuilder style = new StringBuilder();
        style.append("{\n");
        // The color is written as uppercase hex padded to at least six digits, e.g. 0xFF8000 gives
        // #FF8000.
        style.append("\tcolor :#").append(String.format("%06X", color)).append(";\n");
        // -1 means transparent; otherwise the low 24 bits give red, green and blue, and
        // backgroundColorAlpha maps 0..255 onto 0..1, e.g. 0x336699 with alpha 255 gives rgba(51,
        // 102, 153, 1.0).
        style.append("\tbackground-color : ").append(
                (backgroundColor == -1) ?
                        "transparent" :
                            String.format(
                                    " rgba(%d, %d, %d, %s)",(backgroundColor>>16)&0xff, (backgroundColor>>8)&0xff, (backgroundColor&0xff), String.valueOf(((float)backgroundColorAlpha)/255)
                            )
        ).append(";\n");

        // Bold, italic, underline and strikethrough take effect only when their value is exactly
        // 1.
        if (bold == 1) {
            style.append("\tfont-weight: bold;\n");
        }

        if (italic == 1) {
            style.append("\tfont-style: italic;\n");
        }

        // textSizeInt acts as the level only when textSizeStr is null; an unparsable string gives
        // null and omits font-size altogether.
        Pair<Float,String> size = resolveSizeWith(textSizeStr, textSizeInt, defaultScales);
        if (size !=null) {
            style.append("\tfont-size: ").append(formatSize(size)).append(";\n");
        }
        
        Pair<Float,String> lineHeight = resolveLineHeight(lineHeightStr, lineHeightInt, lineHeightBases);
        if (lineHeight!=null) {
            style.append("\tline-height: ").append(formatSize(lineHeight)).append(";\n");
        }

        // The level field controls only vertical alignment here; values other than 0, 1 and 2
        // write no vertical-align rule.
        switch (level) {
        case 0:
            style.append("\tvertical-align: baseline;\n");
            break;
        case 1:
            style.append("\tvertical-align: sub;\n");
            break;
        case 2:
            style.append("\tvertical-align: super;\n");
            break;
        default:
            break;
        }

        // Strikethrough wins over underline, so the two never appear together; below API level 19
        // underline is drawn as a thin bottom border instead.
        if (strikethrough == 1) {
            style.append("text-decoration:line-through;\n");
        } else if (underline == 1) {
        	if (Build.VERSION.SDK_INT>=19) {
        		style.append("text-decoration:underline;\n");
        	} else {
        		style.append("border-bottom:thin solid;\n");
        	}
        }

        style.append("}\n");

        return style.toString();
    }
}
