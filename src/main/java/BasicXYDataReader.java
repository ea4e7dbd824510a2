/*
 * Loads point files into an XYSeriesListModel, one pair per line as two numbers between 0 and 1
 * separated by a single space. canRead checks only the first line; readFile parses each line, with
 * model notification held off during the load and put back afterwards.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BasicXYDataReader implements XYDataReader {
//поле с компилированным паттерном регулярного выражения
	private Pattern linePattern = Pattern.compile("^((?:0(?:\\.\\d+)?)|(?:1(?:\\.0+)?)) ((?:0(?:\\.\\d+)?)|(?:1(?:\\.0+)?))$");
	//проверяем правильность первой строки файла
	public boolean canRead(File file) throws IOException, FileNotFoundException {

		BufferedReader fileReader = new BufferedReader(new FileReader(file));
		String firstLine = fileReader.readLine();
		fileReader.close();
		return firstLine != null && linePattern.matcher(firstLine).matches();
	}

	public XYSeriesListModel readFile(File file, XYSeriesListModel model) throws IOException, FileNotFoundException {
		BufferedReader fileReader = new BufferedReader(new FileReader(file));
		String line;
		Matcher matcher;
		int line_num = 0;
		boolean wasNotifying = model.getNotify();
		model.setNotify(false);
		while ((line = fileReader.readLine()) != null) {
			matcher = linePattern.matcher(line);
			++line_num;
			if (matcher.matches()) {
				try {
					//test to see whether the item already exists -- if so, update, otherwise add
					model.update(new Double(matcher.group(1)), new Double(matcher.group(2)));
				} catch (Exception e) {
					model.add(new FormattedXYDataItem(Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2))));
				}
			} else {
				// A bad line stops the load, but points from earlier lines remain in the model.
				model.setNotify(wasNotifying);
				fileReader.close();
				throw new IOException("Invalid input on line " + line_num + " (" + line + ").");
			}
		}
		model.setNotify(wasNotifying);
		fileReader.close();
		return model;
	}
}
