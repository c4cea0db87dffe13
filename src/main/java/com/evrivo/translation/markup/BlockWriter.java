/*
 * Turns article blocks into HTML and appends it to the ArticleOutput. Each block's type picks one
 * of: an opening or closing tag, a link, an inlined image, or a styled text span. Blocks arrive
 * either as a list through write or as the chain starting at the sink's head through finish, and
 * both paths go through writeBlock in order. Paired blocks carry a closing flag, so the anchors,
 * spans, divs and table tags balance only when both the opening and closing blocks arrive. The
 * only state kept across calls is the stack of open hide blocks, which begin clears.
 */
package com.evrivo.translation.markup;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.AppSettings;
import com.evrivo.translation.ArticleOutput;
import com.evrivo.translation.BitmapEncoder;
import com.evrivo.translation.LinkType;
import com.evrivo.translation.LinkedNodeList;
import com.evrivo.translation.blocks.*;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Writes the HTML of every non-text block: links in the schemes TranslateImpl handles, hide
 * blocks for the page script, pictures, tables and sound.
 */
final class BlockWriter extends MarkupWriter {
    /**
     * Base64 PNG of the info icon, shared by all writers and filled on first use by infoSign().
     */
    private static String infoSign;
    /**
     * Receives every emitted string; also supplies the dictionary, the image URLs and the sound
     * base id.
     */
    private final ArticleOutput out;
    /** One entry per open hide block: whether its content span is open. */
    private final LinkedList<Boolean> hideBlocks = new LinkedList<Boolean>();

    BlockWriter(ArticleOutput out, LinkedNodeList buffer) {
        super(buffer);
        this.out = out;
    }

    @Override
    public void begin() {
        // Drops hide-block entries left by an earlier article whose blocks did not pair up, so
        // they cannot add a closing span to this one.
        hideBlocks.clear();
    }

    @Override
    public void write(List blocks) {
        // Each element is cast, so the list must hold only Block objects; list order becomes HTML
        // order.
        for (Object b : blocks) writeBlock((Block) b);
    }

    @Override
    public void finish() {
        // Walks the chain through next from the sink's head until a block whose next is null.
        for (Block b = sink.getHead(); b != null; b = b.next) writeBlock(b);
    }

    private void emit(String s) {
        out.append(s);
    }

    private static String enc(String s) {
        // Percent-encodes for a URL query or fragment; null becomes an empty string rather than
        // the text null.
        return s == null ? "" : Uri.encode(s);
    }

    private static String html(String s) {
        // Escapes HTML special characters for text and attribute values; null becomes empty.
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    private static String linkUrl(int idWord, int list, LinkType type, String word) {
        // Query separators are written as &amp; because the URL sits inside an HTML attribute.
        // Example: idWord 12, list 1, word chat gives
        // link:/12?id=1&amp;type=N&amp;self=false#chat, where N is the type's ordinal.
        return "<a href=\"link:/" + idWord + "?id=" + list + "&amp;type=" + type.ordinal() + "&amp;self=false#" + enc(word) + "\">";
    }

    private static String infoSign() {
        // The icon is decoded and encoded only while the cached value is still null.
        if (infoSign == null) {
            infoSign = BitmapEncoder.encodePng(BitmapFactory.decodeResource(LaunchApplication.getContext().getResources(), R.raw.info_sign));
        }
        return infoSign;
    }

    final void writeBlock(Block b) {
        switch (b.type) {
        case BlockType.LINK: {
            WordLinkEntry e = (WordLinkEntry) b;
            // An entry with indented set closes the anchor; any other entry opens a word link to
            // its word index and list.
            emit(e.indented ? "</a>" : linkUrl(e.wordIndex, e.listIndex, LinkType.WORD, e.word));
            break;
        }
        case BlockType.UI_ELEMENT: {
            RefEntry e = (RefEntry) b;
            // The opening link points at the target text in whichever list is current when the
            // block is written.
            emit(e.closing ? "</a>" : linkUrl(0, out.getDictionary().getCurrentList(), LinkType.TEXT, e.target));
            break;
        }
        case BlockType.URL: {
            UrlEntry e = (UrlEntry) b;
            emit(e.closing ? "</a>" : "<a href=\"" + html(e.text) + "\">");
            break;
        }
        case BlockType.POPUP_ARTICLE: {
            PopupArticleEntry e = (PopupArticleEntry) b;
            // Pop-up article link: level goes into the path, order into id, and self=true sets it
            // apart from word links.
            emit(e.closing ? "</a>" : "<a href=\"link:/" + e.level + "?id=" + e.order + "&amp;self=true#" + enc(e.anchor) + "\">");
            break;
        }
        case BlockType.LABEL: {
            LabelEntry e = (LabelEntry) b;
            // Only the opening entry writes the empty named anchor; the closing one writes
            // nothing.
            if (!e.closing) emit("<a name=\"" + html(e.name) + "\"></a>");
            break;
        }
        case BlockType.INFO: {
            LinkEntry e = (LinkEntry) b;
            // A self-contained link with the icon inlined as a data URL, so no closing entry is
            // needed.
            emit("<a href=\"info:/" + e.styleId + "#" + enc(e.target) + "\"><img src=\"data:image/png;base64," + infoSign() + "\"/></a>");
            break;
        }
        case BlockType.IMAGE: {
            ImageEntry e = (ImageEntry) b;
            String url = out.imageUrl(e.styleId, 0, 0);
            // The link reuses the image URL with its first four characters replaced by image. Size
            // attributes appear only when width and height are both positive, and scaled caps the
            // width at the page width.
            emit("<a href=\"image" + url.substring(4) + "\"><img src=\"" + url + "\" alt=\"" + html(e.alt) + "\""
                    + (e.width > 0 && e.height > 0 ? " width=\"" + e.width + "\" height=\"" + e.height + "\"" : "")
                    + (e.scaled ? " style=\"max-width:100%\"" : "") + "/></a>");
            break;
        }
        case BlockType.POPUP_IMAGE: {
            PopupImageEntry e = (PopupImageEntry) b;
            if (e.closing) {
                emit(e.clickable ? "</a>" : "</span>");
            } else {
                // Clickable pictures open and close an anchor, others a span; opening and closing
                // entries must agree on clickable for the tags to match.
                emit(e.clickable ? "<a href=\"image" + out.imageUrl(e.styleId, e.imageIndex, 0).substring(4) + "\">" : "<span>");
            }
            break;
        }
        case BlockType.SOUND: {
            SoundEntry e = (SoundEntry) b;
            if (e.closing) {
                emit("</a>");
            } else if (e.soundIndex >= 0) {
                // A non-negative index is a sound inside the current dictionary.
                emit("<a href=\"sound:/" + out.getDictionary().getId() + "?id=" + e.soundIndex + "\">&#9835;");
            } else {
                int ext = out.soundBaseId();
                // With no external sound base (-1), a bare anchor without href or note sign is
                // written, so the closing entry's </a> still has a match.
                emit(ext == -1 ? "<a>" : "<a href=\"extsnd:/?extDixtId=" + ext + "#" + enc(e.word) + "\">&#9835;");
            }
            break;
        }
        case BlockType.HIDE_BLOCK: {
            HideBlockEntry e = (HideBlockEntry) b;
            if (!e.closing) {
                // Push adds at the head, so index 0 is always the innermost open hide block; FALSE
                // means its content span has not been opened yet.
                hideBlocks.push(Boolean.FALSE);
                emit("<span class=\"hb\">");
            } else {
                // Closes the content span first if the control opened one, then the hb span.
                // Example: a block opens, its control closes and sets TRUE, then the block closes:
                // pop gives TRUE and two </span> are written.
                if (!hideBlocks.isEmpty() && hideBlocks.pop()) emit("</span>");
                emit("</span>");
            }
            break;
        }
        case BlockType.HIDE_CONTROL: {
            HideControlEntry e = (HideControlEntry) b;
            if (!e.closing) {
                // A click hands the control's number to the page's SwitchBlock function.
                emit("<span class=\"hc\" onclick=\"SwitchBlock(" + e.number + ")\">");
            } else {
                // Opens the content span with id hb plus the number. It starts hidden when hiding
                // is on for all blocks or the stored state at number - 1 is 0; for example, number
                // 3 reads state 2.
                emit("</span><span shdd-hb id=\"hb" + e.number + "\"" + (AppSettings.isHideBlocks() || AppSettings.getBlockState(e.number - 1) == 0 ? " style=\"display:none\">" : ">"));
                // Marks the innermost hide block so that its closing writes the extra </span>.
                if (!hideBlocks.isEmpty()) hideBlocks.set(0, Boolean.TRUE);
            }
            break;
        }
        case BlockType.PARAGRAPH:
            emit(((ParagraphEntry) b).closing ? "</div>" : "<div>");
            break;
        case BlockType.TABLE: {
            TableEntry e = (TableEntry) b;
            if (e.closing) {
                emit("</table>");
            } else {
                if (!TextUtils.isEmpty(e.url)) {
                    // A table with a url gets a link in front of it, labelled with its title, or
                    // with the url when the title is empty.
                    emit("<a href=\"table:/" + html(e.url) + "\">" + html(TextUtils.isEmpty(e.title) ? e.url : e.title) + "</a>");
                }
                emit("<table>");
            }
            break;
        }
        case BlockType.TABLE_ROW:
            emit(((TableRowEntry) b).closing ? "</tr>" : "<tr>");
            break;
        case BlockType.TABLE_COL:
            emit(((TableColEntry) b).closing ? "</td>" : "<td>");
            break;
        default:
            // text-carrying blocks (text, phonetics, test items) as a styled span
            if (!TextUtils.isEmpty(b.text)) emit("<span class=\"S" + b.styleId + "\">" + html(b.text) + "</span>");
            break;
        }
    }
}
