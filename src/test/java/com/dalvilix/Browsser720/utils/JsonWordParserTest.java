/*
 * Feeds recogniser JSON strings to JsonWordParser.parseWords and compares the text it returns.
 */
package com.dalvilix.Browsser720.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Voice input (B12): the recogniser's JSON becomes the words typed into the URL bar. */
@RunWith(RobolectricTestRunner.class)
public class JsonWordParserTest {

    @Test
    public void joinsTheFirstCandidateOfEveryWord() {
        // There are two words under ws: the first offers 天气 and 田七, the second 预报. Taking each
        // word's first cw gives 天气 + 预报.
        String json = "{\"ws\":[{\"cw\":[{\"w\":\"天气\"},{\"w\":\"田七\"}]},{\"cw\":[{\"w\":\"预报\"}]}]}";
        assertEquals("天气预报", JsonWordParser.parseWords(json));
    }

    @Test
    public void emptyOrBrokenResultsGiveNoWords() {
        assertEquals("", JsonWordParser.parseWords(""));
        assertEquals("", JsonWordParser.parseWords("{\"ws\":1}"));
    }
}
