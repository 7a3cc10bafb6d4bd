// Stand-in for ML Kit text recognition, whose recognizer needs native code that cannot load here:
// the members the project calls. A run hands the recognised text in through
// TextRecognition.handIn, where the recognizer would read it from the image.
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks = new ArrayList<>();

    Text(String text) {
        if (!text.isEmpty()) {
            textBlocks.add(new TextBlock(text));
        }
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines = new ArrayList<>();

        TextBlock(String text) {
            for (String line : text.split("\n")) {
                lines.add(new Line(line));
            }
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
