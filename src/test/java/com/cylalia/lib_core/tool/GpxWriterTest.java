package com.cylalia.lib_core.tool;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Route planning: a planned route is written as a GPX 1.1 track the watch can take. */
public class GpxWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void routeIsWrittenAsTrackPointsInOrder() throws Exception {
        File gpx = folder.newFile("route.gpx");
        GpxWriter.exportGpx(Arrays.asList(new double[]{22.5431, 114.0579}, new double[]{22.5502, 114.0601}),
                gpx.getPath());

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(gpx);
        assertEquals("http://www.topografix.com/GPX/1/1", doc.getDocumentElement().getNamespaceURI());
        NodeList points = doc.getElementsByTagName("trkpt");
        assertEquals(2, points.getLength());
        assertEquals("22.5502", ((Element) points.item(1)).getAttribute("lat"));
        assertEquals("114.0601", ((Element) points.item(1)).getAttribute("lon"));
    }
}
