/*
 * Builds a GPX 1.1 document in memory with the W3C DOM and writes it to a file. A root gpx element
 * holds one track with a fixed name and one segment. Each entry of trackPoints becomes a trkpt
 * whose lat is element 0 and whose lon is element 1. Other array elements are ignored, and an
 * array shorter than two throws ArrayIndexOutOfBoundsException. An empty list still yields a file
 * with an empty trkseg. Setup and write errors are thrown to the caller.
 */
package com.cylalia.lib_core.tool;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class GpxWriter {
    public static void exportGpx(List<double[]> trackPoints, String outputPath)
            throws ParserConfigurationException, TransformerException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument();

        // 创建根元素 gpx
        Element gpx = doc.createElement("gpx");
        gpx.setAttribute("version", "1.1");
        gpx.setAttribute("creator", "GPX file Generate By WearPro Android");
        gpx.setAttribute("xmlns", "http://www.topografix.com/GPX/1/1");
        doc.appendChild(gpx);

        // 创建 trk 元素
        Element trk = doc.createElement("trk");
        gpx.appendChild(trk);

        Element name = doc.createElement("name");
        name.appendChild(doc.createTextNode("My New Track"));
        trk.appendChild(name);

        Element trkseg = doc.createElement("trkseg");
        trk.appendChild(trkseg);

        // 添加轨迹点
        for (double[] point : trackPoints) {
            Element trkpt = doc.createElement("trkpt");
            trkpt.setAttribute("lat", String.valueOf(point[0]));
            trkpt.setAttribute("lon", String.valueOf(point[1]));
            trkseg.appendChild(trkpt);
        }

        // 写入XML文件
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // INDENT only turns indentation on; this processor-specific key sets the width to two
        // spaces.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        DOMSource source = new DOMSource(doc);
        StreamResult result = new StreamResult(new File(outputPath));
        transformer.transform(source, result);
    }
}
