import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

/*****************************************************************************
*  TextPaneTest class. Wrapping and scroll clamps of the text pane; the
*  emulator is started first, for its fonts.
*****************************************************************************/

public class TextPaneTest {

  @BeforeClass
  public static void startEmulator() {
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RazaToU"});
  }

  @Test
  public void wrapsWordsSkipsRepeatedSpacesAndGivesAWideWordItsOwnLine() {
    // A 52 px text column.
    TextPane pane = new TextPane(60, 100, 45);
    pane.setText("aa  bb wwwwwwwwwwwwwwwwwwww dd");
    assertArrayEquals(new String[] {"aa bb", "wwwwwwwwwwwwwwwwwwww", "dd"}, pane.lines);
    assertEquals(3 * (pane.font.getHeight() + 7) + 20, pane.contentHeight);
  }

  @Test
  public void shortTextDoesNotScroll() {
    TextPane pane = new TextPane(171, 200, 161);
    pane.setText("one short line");
    pane.scrollDown();
    assertEquals(0, pane.scrollOffset);
    assertEquals(0, pane.thumbY);
  }
}
