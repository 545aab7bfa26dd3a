/*
 * Word-wraps a page of text to a fixed width, keeps a vertical scroll offset, and draws the lines
 * with an orange scroll thumb. setText must run before scrolling, since it sets the lines,
 * contentHeight and thumb size that scroll and render use; render draws nothing while lines is
 * null.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*****************************************************************************
 *  TextPane class. TextPane provides the interface and logic to handle
 *  a pane of text.
 *****************************************************************************/

class TextPane {

  public int scrollBarWidth;
  public int thumbHeight;
  public int thumbY;
  public int margin;
  public Font font;
  public int textX;
  public int padding;
  public int lineSpacing;
  public int width;
  public int height;
  public int textWidth;
  public int textHeight;
  public int scrollOffset;
  public int contentHeight;
  public String lines[];


  public TextPane(int width, int height, int textX) {
    scrollBarWidth = 4;
    thumbHeight = 0;
    thumbY = 0;
    margin = 1;
    font = Font.getDefaultFont();
    padding = 1;
    lineSpacing = 7;
    scrollOffset = 0;
    contentHeight = 0;
    lines = null;
    this.width = width;
    this.height = height;
    this.textX = textX;
    // With ReaderScreen's pane 235 wide, textWidth is 235 - 2 - 2 - 4 = 227, the limit setText
    // wraps against.
    textWidth = width - 2 * margin - 2 * padding - scrollBarWidth;
    textHeight = height - 2 * margin - 2 * padding;
  }

  public void render(Graphics g) {
    if (lines != null) {
      for (int i = 0; i < lines.length; i++) {
        g.setColor(0, 0, 0);
        g.setFont(font);
        // Translation and clip are set and undone for each line, so each pass draws one line plus
        // the same thumb; the clip's y of 20 keeps text below the title bar, and a line's y is i
        // times the line pitch minus scrollOffset plus 20.
        g.translate(margin + padding, margin + padding);
        g.setClip(0, 20, textWidth, textHeight - 20);
        g.drawString(lines[i], textX, i * (font.getHeight() + lineSpacing) - scrollOffset + 20, Graphics.TOP | Graphics.RIGHT);
        // Thumb in the bars' orange, clipped to the text's rows but wide enough for the bar.
        g.setColor(0xFF, 0x66, 0x00);
        g.setClip(0, 20, width, textHeight - 20);
        g.fillRect(textWidth + 5, thumbY, scrollBarWidth, thumbHeight);
        g.translate(-(margin + padding), -(margin + padding));
        g.setClip(0, 20, width, height);
      }
    }
  }

  public void scrollDown() {
    scroll(35);
  }

  public void scrollUp() {
    scroll(-35);
  }

  /**
   * Moves by 35 px and clamps to 0..contentHeight-textHeight, or to 0 when the content is shorter.
   * Example: contentHeight 420, textHeight 296 and offset 35 give thumbY 296*35/420 = 24.
   */
  private void scroll(int offset) {
    scrollOffset += offset;
    if (scrollOffset < 0) {
      scrollOffset = 0;
    } else if (scrollOffset > contentHeight - textHeight) {
      scrollOffset = Math.max(0, contentHeight - textHeight);
    }
    thumbY = textHeight * scrollOffset / contentHeight;
  }

  public void setText(String text) {
    int start = 0;
    int end = text.indexOf(' ');
    Vector wrappedLines = new Vector();
    StringBuffer currentLine = new StringBuffer();
    String prevLine = "";
    while (start != -1) {
      int startIndex = (start != 0) ? start + 1 : start;
      String word;
      if (end != -1) {
        word = text.substring(startIndex, end);
      } else {
        word = text.substring(startIndex);
      }
      start = end;
      end = text.indexOf(' ', start + 1);
      // Empty words from repeated spaces are skipped. When adding a word overflows textWidth, the
      // line before it is emitted and the word starts a new line; a single word wider than
      // textWidth stays unbroken on its own line.
      if (word.length() != 0) {
        if (currentLine.length() > 0) {
          currentLine.append(' ');
        }
        currentLine.append(word);
        if (font.stringWidth(currentLine.toString()) > textWidth) {
          if (prevLine.length() > 0) {
            wrappedLines.addElement(prevLine);
          }
          currentLine.setLength(0);
          currentLine.append(word);
        }
        prevLine = currentLine.toString();
      }
    }

    if (prevLine.length() > 0) {
      wrappedLines.addElement(prevLine);
    }
    String wrappedText[] = new String[wrappedLines.size()];
    wrappedLines.copyInto(wrappedText);
    lines = wrappedText;
    // If the font were 13 px high, each line would take 20 px, so 20 lines give contentHeight 420
    // and thumbHeight min(296, 87616/420) = 208.
    contentHeight = lines.length * (lineSpacing + font.getHeight()) + 20;
    thumbHeight = Math.min(textHeight, (textHeight * textHeight) / contentHeight);
    thumbY = 0;
    scrollOffset = 0;
  }
}
