/*
 * Contract for readers that test whether a file fits their format and load its series into a given
 * list model, returning a model.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface XYDataReader {
    boolean canRead( File file ) throws IOException, FileNotFoundException;

    XYSeriesListModel readFile( File file, XYSeriesListModel series )
    throws IOException, FileNotFoundException;
}
