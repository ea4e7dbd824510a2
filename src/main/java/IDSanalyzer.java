// формируем главный класс приложения
public class IDSanalyzer {
	public IDSanalyzer() {
		super();
	}
//запуск графического интерфейса
	public static void main(String[] args) {
		// The window's close operation ends the program.
		Interface gui = new Interface();
		gui.CreateAndShowGUI();
	}	
}
