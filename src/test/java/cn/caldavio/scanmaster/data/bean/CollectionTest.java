/*
 * Checks how Collection.create types content and picks a title. URLs and WIFI strings that carry a
 * network name get their own types. A vCard is titled by its name, or by a summary of its fields
 * when it has none. Anything else is text and keeps the title it was given.
 */
package cn.caldavio.scanmaster.data.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void contentIsTypedAsUrlWifiVCardOrText() {
        assertEquals(Collection.TYPE_URL, Collection.create("https://www.example.com/a?b=1").getType());

        Collection wifi = Collection.create("old", "WIFI:T:WPA;S:HomeNet;P:secret;;");
        assertEquals(Collection.TYPE_WIFI, wifi.getType());
        // The title comes from the S: field and replaces the passed 'old'.
        assertEquals("HomeNet", wifi.getTitle());

        Collection card = Collection.create("BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nTEL;TYPE=CELL:12345\nEND:VCARD");
        assertEquals(Collection.TYPE_VCARD, card.getType());
        // N holds family;given, and the title puts the given name first.
        assertEquals("John Doe", card.getTitle());

        Collection text = Collection.create("kept", "hello: world");
        assertEquals(Collection.TYPE_TEXT, text.getType());
        // Text containing a colon is still text, and the passed title is kept.
        assertEquals("kept", text.getTitle());
    }

    @Test
    public void vCardWithoutNameIsTitledBySummaryAndWifiWithoutNetworkIsText() {
        Collection card = Collection.create("BEGIN:VCARD\r\nTEL:12345\r\nEMAIL:a@b.c\r\nEND:VCARD");
        assertEquals(Collection.TYPE_VCARD, card.getType());
        // With no name, the title joins the field values with a space; CRLF line ends are accepted
        // too.
        assertEquals("12345 a@b.c", card.getTitle());

        // Without an S: network name, a WIFI string falls back to text.
        assertEquals(Collection.TYPE_TEXT, Collection.create("WIFI:T:WPA;P:secret;;").getType());
    }
}
