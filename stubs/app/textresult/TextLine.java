// Stands in for ML Kit's Text.Line (text, bounding box, corner points, language, transform matrix).
package app.textresult;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class TextLine {
    public final String text;
    public final Rect box;
    public final List<Point> points;
    public final String language;
    public final Matrix matrix;

    public TextLine(String text, Rect box, List<Point> points, String language, Matrix matrix) {
        this.text = text;
        this.box = box;
        this.points = points;
        this.language = language;
        this.matrix = matrix;
    }
}
