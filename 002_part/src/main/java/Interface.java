/*
 * Builds and runs a Swing window for ROC analysis with four tabbed charts: ROC, B-ROC, robust ROC
 * and robust B-ROC, numbered 0 to 3 in that order. Points typed into the list or loaded from a
 * data file go into one base series. A chain of derived series is built from it: a convex hull,
 * expected cost, the B-ROC groups, and a robust series with its own hull and cost group. One
 * Interface object is the listener for every control; it tells events apart by action command, by
 * document identity or by checkbox identity. Most handlers use the selected tab's index to pick a
 * slot in the parallel per-tab arrays. CreateAndShowGUI must run before any handler fires, because
 * it creates every field those handlers read.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.XYDataItem;
import org.jfree.ui.RectangleEdge;

/**
 * One object serves as listener for menu and button actions, list selection, text edits,
 * checkboxes, chart mouse events and tab changes. Each component registers this object directly,
 * so every handler below must work out for itself which component fired.
 */
public class Interface implements
		ActionListener, ListSelectionListener, DocumentListener, 
		ItemListener, ChartMouseListener, ChangeListener
{
	/**
	 * Class Variables
	 **/
	// Interface
	private JTabbedPane tabbedPane;
	/**
	 * Shared by the expected cost series and the ROC tab's fields; updateRocParameters writes it
	 * and rocParamTextFieldUpdated compares against it.
	 */
	private CostParameters costParams;
	/**
	 * Shared by both B-ROC groups on tab 1; it holds the minimum and maximum probability bounds
	 * entered on that tab.
	 */
	private ProbParameters probParams;
	/**
	 * Shared by the robust ROC series, the robust cost group and the robust B-ROC group. Tabs 2
	 * and 3 both edit it, which is why updateRobustParameters copies the result into the other
	 * tab's fields.
	 */
	private RobustCostParameters robustParams;
	
	// Series
	private List[] showables = new List[4];
	/**
	 * Model behind the coordinate JList and the root of every derived series. Adding, removing or
	 * editing a point here feeds the hull and, through it, the other series.
	 */
	private XYSeriesListModel baseDataSeries;
	/**
	 * Derived from baseDataSeries. It is also the input to the expected cost series, the optimal
	 * B-ROC group and the robust ROC series.
	 */
	private AbstractProcessedXYSeries convexHullSeries;
	/**
	 * Computed from the hull and costParams. It receives expectedCostTextField through
	 * setTextField when the ROC tab is built.
	 */
	private ExpectedCostXYSeries expectedCostSeries;
	/**
	 * Built from the raw points; unlike the optimal group, it starts with live updating off
	 * because its checkbox starts unticked.
	 */
	private IdocXYSeriesGroup idocEmpiricalGroup;
	/**
	 * Built from the hull, with live updating switched on at creation because it is the one series
	 * shown on tab 1 at start.
	 */
	private IdocXYSeriesGroup idocOptimalGroup;
	/**
	 * Built from the hull with the robust parameters; the optimal robust series below is the hull
	 * of this one.
	 */
	private RobustRocSeries robustRocSeries;
	/**
	 * The hull of robustRocSeries. It is the input to both the robust cost group and the robust
	 * B-ROC group.
	 */
	private AbstractProcessedXYSeries optimalRobustRocSeries;
	/**
	 * Fed by the optimal robust series and robustParams; it is hidden at start and shown through
	 * its checkbox on tab 2.
	 */
	private RobustExpectedCostSeriesGroup robustExpectedCostGroup;
	/**
	 * The only series on tab 3. It takes robustParams where the tab 1 groups take probParams.
	 */
	private IdocXYSeriesGroup robustIdocOptimalGroup;
	
	
	// Chart Variables
	private NumberAxis[] xAxis = new NumberAxis[4];
	/**
	 * The axis, plot, chart and panel arrays all hold one entry per tab, indexed 0 to 3 in tab
	 * order. Handlers index them with tabbedPane.getSelectedIndex().
	 */
	private NumberAxis[] yAxis = new NumberAxis[4];
	/**
	 * Plot per tab. Each series stays registered at its plot index, and showGraph swaps between
	 * its real and empty dataset.
	 */
	private XYPlot[] chartPlot = new XYPlot[4];
	/**
	 * One chart per tab, each created with a legend at the top.
	 */
	private JFreeChart[] chart = new JFreeChart[4];
	/**
	 * Panels that zoom, save and print. Their zoom level drives the enabled state of the zoom
	 * controls.
	 */
	private MouseMoveChartPanel[] chartPane = new MouseMoveChartPanel[4];
	
	// GUI Components Variables
	private JFrame mainWindow = null;
	/**
	 * Holds the File and View menus; the View menu's zoom items are shared by all four tabs.
	 */
	private JMenuBar mainMenu = null;
	/**
	 * Multi-select list over baseDataSeries. Its selection decides whether the remove button and
	 * the X/Y editors are enabled.
	 */
	private JList dataList = null;
	/**
	 * Adds a blank point at the top of the list and puts the cursor in the X field.
	 */
	private JButton addDataItemButton = null;
	/**
	 * Stays disabled until at least one row is selected; valueChanged toggles it.
	 */
	private JButton removeDataItemButton = null;
	/**
	 * Enabled only when XYTextFieldUpdated finds typed values that differ from the selected point,
	 * or when the selected point is a fresh one at index 0.
	 */
	private JButton updateDataItemButton = null;
	/**
	 * Editor for the selected point's X value. It has no formatter until exactly one row is
	 * selected; then valueChanged installs a 0–1 formatter.
	 */
	private JFormattedTextField XTextField = null;
	/**
	 * Y counterpart of XTextField, switched on and off together with it.
	 */
	private JFormattedTextField YTextField = null;
	
	/**
	 * Shows or hides the raw points on tab 0; it starts unticked.
	 */
	private JCheckBox mainDataCheckBox = null;
	/**
	 * Starts ticked to match the hull being the only series drawn when tab 0 is built.
	 */
	private JCheckBox convexHullCheckBox = null;
	/**
	 * Shows the expected cost series; ticking it also turns that series' live update on if it is
	 * Updatable.
	 */
	private JCheckBox expectedCostCheckBox = null;
	/**
	 * One zoom-in button per tab. All of them send the same ZOOM_IN command, so the handler works
	 * on whichever tab is selected.
	 */
	private JButton[] zoomInButton = new JButton[4];
	/**
	 * Disabled at creation; setZoomButtonEnabled enables the selected tab's button once its zoom
	 * level rises above 0.
	 */
	private JButton[] zoomOutButton = new JButton[4];
	/**
	 * Same rule as the zoom-out buttons: enabled only while the selected chart is zoomed in.
	 */
	private JButton[] zoomToFullSizeButton = new JButton[4];
	/**
	 * A single menu item serves every tab. setZoomButtonEnabled therefore re-syncs it on each tab
	 * change and chart mouse event.
	 */
	private JMenuItem zoomInMenuItem = null;
	/**
	 * Shared menu item that starts disabled, like the per-tab zoom-out buttons.
	 */
	private JMenuItem zoomOutMenuItem = null;
	/**
	 * Shared menu item that starts disabled and follows the selected chart's zoom level.
	 */
	private JMenuItem zoomToFullSizeMenuItem = null;
	/**
	 * Cost and probability fields, one slot per tab. Slot 1 is never filled, and on slot 0 only
	 * the p and cost fields exist, because tab 0 is built without the weight fields.
	 */
	private JFormattedTextField[] c00TextField = new JFormattedTextField[4];
	/**
	 * Sits in the "No Intrusion" row, "Alarm" column of the cost grid.
	 */
	private JFormattedTextField[] c01TextField = new JFormattedTextField[4];
	/**
	 * Sits in the "Intrusion" row, "No Alarm" column of the cost grid.
	 */
	private JFormattedTextField[] c10TextField = new JFormattedTextField[4];
	/**
	 * Sits in the "Intrusion" row, "Alarm" column of the cost grid.
	 */
	private JFormattedTextField[] c11TextField = new JFormattedTextField[4];
	/**
	 * Probability field, filled on tabs 0, 2 and 3.
	 */
	private JFormattedTextField[] pTextField = new JFormattedTextField[4];
	/**
	 * Filled only on tabs 2 and 3; it goes into the right column of the δ row.
	 */
	private JFormattedTextField[] uTextField = new JFormattedTextField[4];
	/**
	 * Filled only on tabs 2 and 3; it goes into the middle column of the δ row.
	 */
	private JFormattedTextField[] lTextField = new JFormattedTextField[4];
	/**
	 * Filled only on tabs 2 and 3. It is read by the robust handlers only.
	 */
	private JFormattedTextField[] alphaTextField = new JFormattedTextField[4];
	/**
	 * Filled only on tabs 2 and 3, next to the alpha field in the "Robust Δ" row.
	 */
	private JFormattedTextField[] betaTextField = new JFormattedTextField[4];
	/**
	 * Read-only display for the expected cost; it is handed to expectedCostSeries instead of being
	 * written here.
	 */
	private JTextField expectedCostTextField = null;
	/**
	 * Per-tab Update button, created for tabs 0, 2 and 3 only. It starts disabled and is enabled
	 * by the matching *ParamTextFieldUpdated method when a field differs from the stored
	 * parameters.
	 */
	private JButton[] updateParametersButton = new JButton[4];
	
	/**
	 * Tab 1 checkbox for the empirical B-ROC group; it starts unticked.
	 */
	private JCheckBox empiricalIdocCheckBox = null;
	/**
	 * Tab 1 checkbox for the optimal B-ROC group; it starts ticked.
	 */
	private JCheckBox optimalIdocCheckBox = null;
	/**
	 * Lower probability bound for the B-ROC groups. It is compared with probParams on each edit.
	 */
	private JFormattedTextField idocMinPTextField = null;
	/**
	 * Upper probability bound, paired with idocMinPTextField in every comparison and update.
	 */
	private JFormattedTextField idocMaxPTextField = null;
	/**
	 * Applies the B-ROC bounds. It stays disabled until idocParamTextFieldUpdated finds a change.
	 */
	private JButton updateIdocParametersButton = null;
	
	/**
	 * Tab 2 checkbox for the empirical robust ROC series.
	 */
	private JCheckBox robustRocCheckBox = null;
	/**
	 * Tab 2 checkbox for the optimal robust ROC series; it starts ticked.
	 */
	private JCheckBox optimalRobustRocCheckBox = null;
	/**
	 * Tab 2 checkbox for the robust cost group.
	 */
	private JCheckBox robustExpectedCostCheckBox = null;
	
	/**
	 * Loaded once in the constructor and shared by the zoom-in buttons of all four tabs.
	 */
	private ImageIcon zoomInIcon = null;
	/**
	 * Shared zoom-out icon.
	 */
	private ImageIcon zoomOutIcon = null;
	/**
	 * Shared zoom-to-full-size icon.
	 */
	private ImageIcon zoomToFullSizeIcon = null;
	
	// Alterable Appearance Variables
	private int zoomLevel = 0;
	
	// Constants
	private final int META_KEY; // Mac OS X uses Command (A.K.A Meta) as its main modifier key
	/**
	 * Shared instance returned by fixGreaterThanOne when a typed value exceeds 1.
	 */
	private static Double doubleOne = new Double(1.0); 
	/**
	 * The default toolkit; it is needed to build the two custom hand cursors below.
	 */
	public static final Toolkit toolkit = Toolkit.getDefaultToolkit();
	/**
	 * The image path is relative, so it resolves against the working directory; the hotspot is at
	 * pixel (15,15) of the image.
	 */
	public static final Cursor HAND_OPEN_CURSOR = toolkit.createCustomCursor(new ImageIcon("images/grab.gif").getImage(), new Point(15,15), "Hand Open");
	/**
	 * Built the same way as HAND_OPEN_CURSOR, from its own image.
	 */
	public static final Cursor HAND_GRAB_CURSOR = toolkit.createCustomCursor(new ImageIcon("images/grabbing.gif").getImage(), new Point(15,15), "Hand Grabbing");
	/**
	 * A stock crosshair cursor; no image is loaded for it.
	 */
	public static final Cursor RESIZE_CURSOR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
	/**
	 * The action command strings below are matched with equals() in actionPerformed, so a
	 * component must be given exactly one of these strings for its event to be handled.
	 */
	public static final String OPEN_DATA           = "OPEN_DATA";
	public static final String SAVE_GRAPH          = "SAVE_GRAPH";
	public static final String PRINT_GRAPH         = "PRINT_GRAPH";
	public static final String QUIT                = "QUIT";
	public static final String ADD_DATA            = "ADD_DATA";
	public static final String REMOVE_DATA         = "REMOVE_DATA";
	public static final String UPDATE_DATA         = "UPDATE_DATA";
	/**
	 * Shared by the View menu item and every tab's zoom-in button.
	 */
	public static final String ZOOM_IN             = "ZOOM_IN";
	public static final String ZOOM_OUT            = "ZOOM_OUT";
	public static final String ZOOM_TO_FULL_SIZE   = "ZOOM_TO_FULL_SIZE";
	/**
	 * Only the View menu sends this; no tab has a button for it.
	 */
	public static final String ZOOM_CUSTOM         = "ZOOM_CUSTOM";
	/**
	 * Sent by tab 0's Update button and by the fields created with it.
	 */
	public static final String UPDATE_ROC_PARAMETERS       = "UPDATE_ROC_PARAMETERS";
	/**
	 * Sent by the B-ROC Update button and by both bound fields on tab 1.
	 */
	public static final String UPDATE_IDOC_PARAMETERS      = "UPDATE_IDOC_PARAMETERS";
	/**
	 * Shared by tabs 2 and 3. Both route to updateRobustParameters, which reads the selected tab's
	 * slots.
	 */
	public static final String UPDATE_ROBUST_PARAMETERS    = "UPDATE_ROBUST_PARAMETERS";
    /**
     * Sent by the first radio button of each axis toggle. It switches the selected tab's x label
     * to PPV_LABEL and sets oneMinus to false.
     */
    public static final String SET_PPV             = "SET_PPV";
    /**
     * Sent by the second radio button; it sets oneMinus to true and the label to MINUS_PPV_LABEL.
     */
    public static final String UNSET_PPV           = "UNSET_PPV";
	/**
	 * These description strings serve both as the menu items' accessible descriptions and as the
	 * zoom buttons' tooltips.
	 */
	public static final String ZOOM_IN_DESCRIPTION = "Zoom in on the chart";
	public static final String ZOOM_OUT_DESCRIPTION = "Zoom out from the chart";
	public static final String ZOOM_TO_FULL_SIZE_DESCRIPTION = "Zoom the chart to its full size";
	public static final String P_OF_INTRUSION_DESCRIPTION = "Probability of Intrusion";
	/**
	 * x-axis label used while the toggle sends UNSET_PPV.
	 */
	public static final String MINUS_PPV_LABEL     = "P( Intrusion | Alarm )";
	/**
	 * Initial x label on tabs 1 and 3, and the label applied after SET_PPV.
	 */
	public static final String PPV_LABEL           = " P( No Intrusion | Alarm )";	
	/**
	 * Constructor
	 */
	public Interface() {
		// Mac OS X uses Command (A.K.A. Meta) as its main modifier key
		if ( System.getProperty("os.name").toLowerCase().indexOf("mac") != -1 ) {
			// os.name is lower-cased before the substring test, so "Mac OS X" becomes "mac os x"
			// and matches "mac". Every menu accelerator then uses Command instead of Control.
			this.META_KEY = Event.META_MASK;
		} else {
			// On any other system name the accelerators use Control.
			this.META_KEY = Event.CTRL_MASK;
		}
		
		// The icons must exist before setupZoomPanel runs, because every zoom button is built from
		// these shared instances.
		this.zoomInIcon = new ImageIcon("images/zoom_in.png");
		this.zoomOutIcon = new ImageIcon("images/zoom_out.png");
		this.zoomToFullSizeIcon = new ImageIcon("images/zoom_to_fit.png");
	}
	
	/**
	 * Sets up and displays the main window of the graphical user interface.
	 */
	public void CreateAndShowGUI() {
		//Ask for window decorations from the Look and Feel.
		JFrame.setDefaultLookAndFeelDecorated(true);
		
		//Create and set up the window.
		mainWindow = new JFrame("ROC Analyzer");
		// Closing the window ends the whole process, the same as the Quit menu item.
		mainWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Initialize Parameter Objects
		this.costParams = new CostParameters();
		// Created before the series because the B-ROC groups take it as a constructor argument.
		this.probParams = new ProbParameters();
		// Created here so the robust series below can be built against it.
		this.robustParams = new RobustCostParameters();
		
		// Initialize Series Variables
		this.baseDataSeries = new XYSeriesListModel("Empirical ROC", true, false, 1);
		// The hull reads from baseDataSeries, so the base series must be constructed first.
		this.convexHullSeries = new ConvexHullXYSeries("Optimal ROC", baseDataSeries, 0);
		// Expected cost is derived from the hull and not the raw points, so it depends on both
		// objects above.
		this.expectedCostSeries = new ExpectedCostXYSeries("Expected Cost", this.convexHullSeries, this.costParams, 2);
		// Each showables list names the series that setupChartPanel registers on the plot with the
		// same index. It must be filled before setupChartPanel runs for that tab.
		this.showables[0] = new ArrayList();
		this.showables[0].add(this.convexHullSeries);
		this.showables[0].add(this.baseDataSeries);
		this.showables[0].add(this.expectedCostSeries);
		
		// The empirical group reads raw points, while the optimal group reads the hull; both read
		// their probability bounds from probParams.
		this.idocEmpiricalGroup = new IdocXYSeriesGroup(this.baseDataSeries, this.probParams, "Empirical", 1);
		this.idocOptimalGroup = new IdocXYSeriesGroup(this.convexHullSeries, this.probParams, "Optimal", 0);
		// Live update is switched on only for the group that starts visible. showGraph switches it
		// on and off for Updatable graphs as checkboxes change.
		this.idocOptimalGroup.setLiveUpdateEnabled(true);
		// Tab 1 list; updateXAxis casts every entry in it to IdocXYSeriesGroup, so only such
		// groups may go here.
		this.showables[1] = new ArrayList();
		this.showables[1].add(this.idocOptimalGroup);
		this.showables[1].add(this.idocEmpiricalGroup);
		
		// The robust chain starts from the hull and not from the raw points.
		this.robustRocSeries = new RobustRocSeries("Empirical Robust ROC", this.convexHullSeries, this.robustParams, 1);
		// Taking the hull of the robust series gives the optimal robust curve; the robust cost and
		// robust B-ROC objects are built on it.
		this.optimalRobustRocSeries = new ConvexHullXYSeries("Optimal Robust ROC", this.robustRocSeries, 0);
		// The cost group reads the optimal robust series together with the shared robustParams.
		this.robustExpectedCostGroup = new RobustExpectedCostSeriesGroup(this.optimalRobustRocSeries, this.robustParams, 2);
		// Tab 2 list; its order does not matter for drawing, because each entry goes into its own
		// plot index.
		this.showables[2] = new ArrayList();
		this.showables[2].add(this.optimalRobustRocSeries);
		this.showables[2].add(this.robustRocSeries);
		this.showables[2].add(this.robustExpectedCostGroup);
		
		// This group uses robustParams where the tab 1 groups use probParams.
		this.robustIdocOptimalGroup = new IdocXYSeriesGroup(this.optimalRobustRocSeries, this.robustParams, "Optimal Robust", 0);
		// Live update is on from the start because tab 3 has no checkbox to switch it on later.
		this.robustIdocOptimalGroup.setLiveUpdateEnabled(true);
		// Tab 3 list. Like tab 1, it must hold only IdocXYSeriesGroup objects for updateXAxis.
		this.showables[3] = new ArrayList();
		this.showables[3].add(this.robustIdocOptimalGroup);
		
		///////////////////////////////////////////////////////////////////////////////////////
		// Menu
		//
		
		this.mainMenu = new JMenuBar();
		
		// File Menu
		JMenu menu = new JMenu("File");
		// Alt-style mnemonic for keyboard access to the menu; it is separate from the META_KEY
		// accelerators on the items.
		menu.setMnemonic(KeyEvent.VK_F);
		menu.getAccessibleContext().setAccessibleDescription(
			"The menu used for opening data files, saving images, and quitting the program"
		);
		// The File menu is added first, so it appears left of View.
		this.mainMenu.add(menu);
		
			// The same local variable is reused for each plain menu item. Only the zoom items are
			// kept in fields, because they must be re-enabled later.
			JMenuItem subMenuItem = new JMenuItem("Open Data File...");
			// The mnemonic works while the menu is open; the accelerator below also works without
			// opening it.
			subMenuItem.setMnemonic(KeyEvent.VK_O);
			// Command-O on Mac, Control-O elsewhere, chosen by META_KEY.
			subMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_O, this.META_KEY)
			);
			// Accessible description for screen readers; it does not affect behaviour.
			subMenuItem.getAccessibleContext().setAccessibleDescription(
				"Open a file containing the x and y coordinates on an ROC curve for display and processing"
			);
			// The command string routes the click to openDataFile through actionPerformed.
			subMenuItem.setActionCommand(Interface.OPEN_DATA);
			// Registers this object so actionPerformed receives the click.
			subMenuItem.addActionListener(this);
			// Added under the File menu, above the first separator.
			menu.add(subMenuItem);
			
			// Separates opening data from the save and print items.
			menu.addSeparator();
			
			// Saves the chart of the selected tab only.
			subMenuItem = new JMenuItem("Save Graph As...");
			// S mnemonic within the open File menu.
			subMenuItem.setMnemonic(KeyEvent.VK_S);
			// Uses the same platform modifier key as the other items.
			subMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_S, this.META_KEY)
			);
			// Screen-reader text for the save item.
			subMenuItem.getAccessibleContext().setAccessibleDescription(
				"Save the graph as an image"
			);
			// Routed to saveGraph through actionPerformed.
			subMenuItem.setActionCommand(Interface.SAVE_GRAPH);
			// The listener is this object, like every other item.
			subMenuItem.addActionListener(this);
			// Added to the File menu after the separator.
			menu.add(subMenuItem);
			
			// Prints the chart of the selected tab.
			subMenuItem = new JMenuItem("Print Graph...");
			// P mnemonic within the open File menu.
			subMenuItem.setMnemonic(KeyEvent.VK_P);
			// Platform modifier plus P.
			subMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_P, this.META_KEY)
			);
			// Screen-reader text for the print item.
			subMenuItem.getAccessibleContext().setAccessibleDescription(
				"Print the graph"
			);
			// Routed to printGraph.
			subMenuItem.setActionCommand(Interface.PRINT_GRAPH);
			// This object handles the click.
			subMenuItem.addActionListener(this);
			// Added below the save item.
			menu.add(subMenuItem);
			
			// Separates Quit from the chart actions.
			menu.addSeparator();

			// Exits with status 0 through quit.
			subMenuItem = new JMenuItem("Quit");
			// Q mnemonic within the open File menu.
			subMenuItem.setMnemonic(KeyEvent.VK_Q);
			// Platform modifier plus Q.
			subMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_Q, this.META_KEY)				
			);
			// Screen-reader text for the quit item.
			subMenuItem.getAccessibleContext().setAccessibleDescription(
				"Quit the program"
			);
			// Routed to quit(0).
			subMenuItem.setActionCommand(Interface.QUIT);
			// This object handles the click.
			subMenuItem.addActionListener(this);
			// Last item of the File menu.
			menu.add(subMenuItem);
		
		// View Menu
		menu = new JMenu("View");
		// V mnemonic opens the View menu.
		menu.setMnemonic(KeyEvent.VK_V);
		// Screen-reader text for the View menu.
		menu.getAccessibleContext().setAccessibleDescription(
			"The menu used for setting which data is shown in the chart and how that data is displayed"
		);
		// Added right of File.
		this.mainMenu.add(menu);

			// Kept in a field, unlike the file items, so setZoomButtonEnabled can reach the zoom
			// menu items later.
			this.zoomInMenuItem = new JMenuItem("Zoom In");
			this.zoomInMenuItem.setMnemonic(KeyEvent.VK_I);
			// The accelerator is the modifier plus the equals key, which on a US layout is the key
			// that also carries '+'.
			this.zoomInMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(
					KeyEvent.VK_EQUALS, this.META_KEY
				)
			);
			// Reuses the tooltip text of the zoom-in buttons.
			this.zoomInMenuItem.getAccessibleContext().setAccessibleDescription(Interface.ZOOM_IN_DESCRIPTION);
			// Same command as the tab buttons, so menu and buttons share one handler.
			this.zoomInMenuItem.setActionCommand(Interface.ZOOM_IN);
			// This object handles the click.
			this.zoomInMenuItem.addActionListener(this);
			// First item of the View menu.
			menu.add(this.zoomInMenuItem);
			
			// Kept in a field so it can be enabled once the chart is zoomed in.
			this.zoomOutMenuItem = new JMenuItem("Zoom Out");
			// O mnemonic within the View menu.
			this.zoomOutMenuItem.setMnemonic(KeyEvent.VK_O);
			// Modifier plus the minus key.
			this.zoomOutMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(
					KeyEvent.VK_MINUS, this.META_KEY
				)
			);
			// Reuses the zoom-out tooltip text.
			this.zoomOutMenuItem.getAccessibleContext().setAccessibleDescription(Interface.ZOOM_OUT_DESCRIPTION);
			// Same command as the per-tab zoom-out buttons.
			this.zoomOutMenuItem.setActionCommand(Interface.ZOOM_OUT);
			// Starts disabled because every chart starts at full size, which is zoom level 0.
			this.zoomOutMenuItem.setEnabled(false);
			// This object handles the click.
			this.zoomOutMenuItem.addActionListener(this);
			// Second item of the View menu.
			menu.add(this.zoomOutMenuItem);
			
			// Kept in a field for the same reason as the other zoom items.
			this.zoomToFullSizeMenuItem = new JMenuItem("Zoom to Full Size");
			// F mnemonic within the View menu.
			this.zoomToFullSizeMenuItem.setMnemonic(KeyEvent.VK_F);
			// Modifier plus F.
			this.zoomToFullSizeMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(
					KeyEvent.VK_F, this.META_KEY
				)
			);
			// Reuses the full-size tooltip text.
			this.zoomToFullSizeMenuItem.getAccessibleContext().setAccessibleDescription(Interface.ZOOM_TO_FULL_SIZE_DESCRIPTION);
			// Same command as the per-tab full-size buttons.
			this.zoomToFullSizeMenuItem.setActionCommand(Interface.ZOOM_TO_FULL_SIZE);
			// Disabled at start for the same reason as Zoom Out.
			this.zoomToFullSizeMenuItem.setEnabled(false);
			// This object handles the click.
			this.zoomToFullSizeMenuItem.addActionListener(this);
			// Third item of the View menu.
			menu.add(this.zoomToFullSizeMenuItem);
			
			// Exists only in the menu; zoomChartCustom hands the selected tab's panel to its own
			// zoomCustom.
			subMenuItem = new JMenuItem("Zoom Custom...");
			// Z mnemonic within the View menu.
			subMenuItem.setMnemonic(KeyEvent.VK_Z);
			// Modifier plus Z.
			subMenuItem.setAccelerator(
				KeyStroke.getKeyStroke(KeyEvent.VK_Z, this.META_KEY)
			);
			// Routed to zoomChartCustom.
			subMenuItem.setActionCommand(Interface.ZOOM_CUSTOM);
			// This object handles the click.
			subMenuItem.addActionListener(this);
			// Last item of the View menu.
			menu.add(subMenuItem);
		
		// Add Menu to Window
		mainWindow.setJMenuBar(this.mainMenu);
		
		///////////////////////////////////////////////////////////////////////////////////////
		// Create Interface Container
		//
		
		JPanel mainWindowPane = new JPanel();
		// Horizontal box: the coordinate list column on the left, the tabbed charts on the right.
		mainWindowPane.setLayout(new BoxLayout(mainWindowPane, BoxLayout.X_AXIS));
		// Opaque so the content pane's background is painted.
		mainWindowPane.setOpaque(true);
		// Empty border that leaves a 10-pixel margin on all four sides.
		mainWindowPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
			
			///////////////////////////////////////////////////////////////////////////////////////
			// Data List / Coordinate Entry Interface
			//
			
			JPanel dataListPane = new JPanel();
			// The list column stacks list, buttons and editors top to bottom.
			dataListPane.setLayout(new BoxLayout(dataListPane, BoxLayout.Y_AXIS));
			
				// Create Coordinate List View
				this.dataList = new JList(this.baseDataSeries);
				// Multiple rows can be selected for removal, but the X/Y editors switch on only
				// when exactly one row is selected.
				this.dataList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				// Rows run top to bottom in one column.
				this.dataList.setLayoutOrientation(JList.VERTICAL);
				// Selection changes go to valueChanged, which drives the remove button and the
				// editors.
				this.dataList.addListSelectionListener(this);
				// Scroll pane wrapping the coordinate list.
				JScrollPane listScroller = new JScrollPane(this.dataList);
				// Limits keep the list column between 100 and 200 pixels wide in the horizontal
				// box.
				listScroller.setMinimumSize(new Dimension(100,300));
				// Preferred size of the list column.
				listScroller.setPreferredSize(new Dimension(100,500));
				// The maximum height is large so the list can take up spare vertical space.
				listScroller.setMaximumSize(new Dimension(200,10000));
				
				// The list sits at the top of the column.
				dataListPane.add(listScroller);
				
				// Create Buttons to Add and Remove Elements from Coordinate List view
				JPanel buttonPane = new JPanel();
				// The Add and Remove buttons sit side by side.
				buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
				// Add Coordinate Button
				this.addDataItemButton = new JButton("Add");
				// A mnemonic for the Add button.
				this.addDataItemButton.setMnemonic(KeyEvent.VK_A);
				// Routed to addNewCoordinate.
				this.addDataItemButton.setActionCommand(Interface.ADD_DATA);
				// Tooltip for the Add button.
				this.addDataItemButton.setToolTipText("Add a point to the Empirical ROC series");
				// This object handles the click.
				this.addDataItemButton.addActionListener(this);
				// Remove Coordinate Button
				this.removeDataItemButton = new JButton("Remove");
				// A mnemonic for the Remove button.
				this.removeDataItemButton.setMnemonic(KeyEvent.VK_R);
				// Routed to removeSelectedCoordinates.
				this.removeDataItemButton.setActionCommand(Interface.REMOVE_DATA);
				// Tooltip for the Remove button.
				this.removeDataItemButton.setToolTipText("Remove the selected point(s) from the Empirical ROC series");
				// This object handles the click.
				this.removeDataItemButton.addActionListener(this);
				// Disabled until a row is selected.
				this.removeDataItemButton.setEnabled(false);
				
				// Add goes on the left.
				buttonPane.add(this.addDataItemButton);
				// 10-pixel gap between the buttons.
				buttonPane.add(Box.createRigidArea(new Dimension(10,0)));
				// Remove goes on the right.
				buttonPane.add(this.removeDataItemButton);
				
				// The button row sits below the list.
				dataListPane.add(buttonPane);
				
				// Fields for Editing Selected Coordinate
				JPanel dataUpdatePane = new JPanel();
				// Fields on the left, Update button on the right.
				dataUpdatePane.setLayout(new BoxLayout(dataUpdatePane, BoxLayout.X_AXIS));
				// X value field
				JPanel dataUpdateTextPane = new JPanel();
				// X row above Y row.
				dataUpdateTextPane.setLayout(new BoxLayout(dataUpdateTextPane, BoxLayout.Y_AXIS));
					// Holds the X label and field.
					JPanel XArea = new JPanel();
					// Label and field side by side.
					XArea.setLayout(new BoxLayout(XArea, BoxLayout.X_AXIS));
					// Label reused for Y below.
					JLabel label = new JLabel("X:");
					// Created with no formatter and no default text. The UPDATE_DATA command
					// passed here matches the Update button's command.
					this.XTextField = this.createFormattedTextField(null, null, "The X value of the currently selected plot", Interface.UPDATE_DATA);
					// Stays disabled until valueChanged sees exactly one selected row.
					this.XTextField.setEnabled(false);
					// Label on the left.
					XArea.add(label);
					// 5-pixel gap between label and field.
					XArea.add(Box.createRigidArea(new Dimension(5,0)));
					// X field on the right.
					XArea.add(this.XTextField);
				// Y value field
					JPanel YArea = new JPanel();
					// Same layout as the X row.
					YArea.setLayout(new BoxLayout(YArea, BoxLayout.X_AXIS));
					// The label variable is reused for Y.
					label = new JLabel("Y:");
					// Built like the X field, with the same command.
					this.YTextField = this.createFormattedTextField(null, null, "The Y value of the currently selected plot", Interface.UPDATE_DATA);
					// Disabled together with the X field.
					this.YTextField.setEnabled(false);
					// Update button for the selected point.
					this.updateDataItemButton = new JButton("Update");
					// U mnemonic.
					this.updateDataItemButton.setMnemonic(KeyEvent.VK_U);
					// Routed to updateSelectedCoordinate, which returns early unless this button
					// is enabled.
					this.updateDataItemButton.setActionCommand(Interface.UPDATE_DATA);
					// This object handles the click.
					this.updateDataItemButton.addActionListener(this);
					// Disabled until XYTextFieldUpdated finds a value worth applying.
					this.updateDataItemButton.setEnabled(false);
					// Label on the left.
					YArea.add(label);
					// 5-pixel gap.
					YArea.add(Box.createRigidArea(new Dimension(5,0)));
					// Y field on the right.
					YArea.add(this.YTextField);
					
					// X row on top.
					dataUpdateTextPane.add(XArea);
					// 3-pixel vertical gap between the rows.
					dataUpdateTextPane.add(Box.createRigidArea(new Dimension(0,3)));
					// Y row below.
					dataUpdateTextPane.add(YArea);
					
					// Field rows on the left.
					dataUpdatePane.add(dataUpdateTextPane);
					// 5-pixel gap.
					dataUpdatePane.add(Box.createRigidArea(new Dimension(5,0)));
					// Update button to the right of both rows.
					dataUpdatePane.add(this.updateDataItemButton);
				
				
			// 5-pixel gap between the buttons and the editors.
			dataListPane.add(Box.createRigidArea(new Dimension(0,5)));
			// Editors at the bottom of the column.
			dataListPane.add(dataUpdatePane);

			// The list column goes left of the tabs.
			mainWindowPane.add(dataListPane);
			
			///////////////////////////////////////////////////////////////////////////////////////
			// ROC Curves Interface
			//
			
			dataListPane = new JPanel();
			// The same local variable is reused for each tab's content panel, top to bottom.
			dataListPane.setLayout(new BoxLayout(dataListPane, BoxLayout.Y_AXIS));
				
				// ROC Chart Container
				setupChartPanel(dataListPane, "P( False Alarm )", "P( Detection )", 0);
				
				// Zoom Controls
				JPanel zoomButtonPanel = new JPanel();
				// Zoom row for tab 0; it holds the expected cost display on its left.
				zoomButtonPanel.setLayout(new BoxLayout(zoomButtonPanel, BoxLayout.X_AXIS));
				// Left and right padding matching the options row below.
				zoomButtonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
				
					// Cost Options
					JPanel costOptionsPanel = new JPanel();
					// Label and field side by side.
					costOptionsPanel.setLayout(new BoxLayout(costOptionsPanel, BoxLayout.X_AXIS));
						
						// Expected Cost of Optimal Operation
						JPanel eco = new JPanel();
						// Vertical box so the cost row can sit near the top with filler below.
						eco.setLayout(new BoxLayout(eco,BoxLayout.Y_AXIS));
							// Label for the expected cost display.
							JLabel ecLabel = new JLabel("Expected Cost: ");
							// Holds the expected cost text.
							this.expectedCostTextField = new JTextField();
							// Shares the font used by the formatted fields.
							this.expectedCostTextField.setFont(InterfaceHelpers.FormattedTextFieldFont);
							// Wide enough for nine characters.
							this.expectedCostTextField.setColumns(9);
							// Caps the size at nine columns so BoxLayout does not stretch the
							// field across the row.
							this.expectedCostTextField.setMaximumSize(this.expectedCostTextField.getPreferredSize());
							// Display only; the value is never read back from this field.
							this.expectedCostTextField.setEditable(false);
							// The series receives the field so it can show its value there.
							this.expectedCostSeries.setTextField(expectedCostTextField);
							// Label first.
							costOptionsPanel.add(ecLabel);
							// 5-pixel gap.
							costOptionsPanel.add(Box.createRigidArea(new Dimension(5,0)));
							// Field after the label.
							costOptionsPanel.add(this.expectedCostTextField);
						// 4-pixel top gap.
						eco.add(Box.createRigidArea(new Dimension(0,4)));
						// Cost row inside the vertical box.
						eco.add(costOptionsPanel);
						// Filler below the cost row.
						eco.add(InterfaceHelpers.createVerticalFiller());
					// The cost display goes left of the zoom buttons.
					zoomButtonPanel.add(eco);
					
					// Adds tab 0's three zoom buttons to the right of the cost display.
					this.setupZoomPanel(zoomButtonPanel, 0);
				
				// Zoom row sits below the chart.
				dataListPane.add(zoomButtonPanel);
				// Called after the row is filled, so its preferred height already counts the
				// buttons; its width may still stretch.
				this.setFixedHeight(zoomButtonPanel);
				
				// Chart Options
				JPanel chartOptionsPanel = new JPanel();
				// Checkboxes on the left, parameter grid on the right.
				chartOptionsPanel.setLayout(new BoxLayout(chartOptionsPanel, BoxLayout.X_AXIS));
				// Same padding as the zoom row.
				chartOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
				
					// Option Checkboxes
					JPanel chartOptionSubPanel = new JPanel();
					// Checkboxes stacked vertically.
					chartOptionSubPanel.setLayout(new BoxLayout(chartOptionSubPanel, BoxLayout.Y_AXIS));
					// Heading above the checkboxes.
					JLabel chartOptionLabel = new JLabel("Show:");
					// Passing the initial state to the constructor, before the listener is added,
					// means no item event fires for the starting state.
					this.mainDataCheckBox = new JCheckBox("Empirical ROC", false);
					// E mnemonic.
					this.mainDataCheckBox.setMnemonic(KeyEvent.VK_E);
					// Routed to itemStateChanged.
					this.mainDataCheckBox.addItemListener(this);
					// Starts ticked to match the only series that setupChartPanel leaves drawn.
					this.convexHullCheckBox = new JCheckBox("Optimal ROC", true);
					// O mnemonic.
					this.convexHullCheckBox.setMnemonic(KeyEvent.VK_O);
					// Routed to itemStateChanged.
					this.convexHullCheckBox.addItemListener(this);
					// Starts unticked, like the empirical series.
					this.expectedCostCheckBox = new JCheckBox("Expected Cost", false);
					// X mnemonic.
					this.expectedCostCheckBox.setMnemonic(KeyEvent.VK_X);
					// Routed to itemStateChanged.
					this.expectedCostCheckBox.addItemListener(this);
					// Heading first.
					chartOptionSubPanel.add(chartOptionLabel);
					// Optimal is listed first even though its field comes second above.
					chartOptionSubPanel.add(this.convexHullCheckBox);
					// Empirical second.
					chartOptionSubPanel.add(this.mainDataCheckBox);
					// Expected cost last.
					chartOptionSubPanel.add(this.expectedCostCheckBox);
					
					// Filler before the checkboxes.
					chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
					// Checkbox column in the options row.
					chartOptionsPanel.add(chartOptionSubPanel);
				// Options row below the zoom row.
				dataListPane.add(chartOptionsPanel);

				// Cost/Probability options
				this.setupRobustParamsPanel(chartOptionsPanel, 0, true, false, true, Interface.UPDATE_ROC_PARAMETERS);
				
			// Tabs are added in the order 0 ROC, 1 B-ROC, 2 robust ROC, 3 robust B-ROC. That order
			// must match the array indices passed to setupChartPanel, because handlers use
			// getSelectedIndex() as the array index. A tab change calls stateChanged, which
			// re-syncs the shared zoom menu items.
			this.tabbedPane = new JTabbedPane();
			// Tab changes go to stateChanged.
			this.tabbedPane.addChangeListener(this);
			// Becomes tab index 0.
			this.tabbedPane.addTab("ROC Curves", null, dataListPane, "Contains charts and data plotted on an ROC axis");
			
			// IDOC Curves
			dataListPane = new JPanel();
			// Content panel for tab 1.
			dataListPane.setLayout(new BoxLayout(dataListPane, BoxLayout.Y_AXIS));
			// The chart starts with PPV_LABEL on the x axis, matching the radio button that the
			// toggle leaves selected.
			this.setupChartPanel(dataListPane, Interface.PPV_LABEL, "P( Detection )", 1);
			
			// Glue placed below the chart.
			dataListPane.add(Box.createHorizontalGlue());
			
			// Zoom Controls	
			zoomButtonPanel = new JPanel();
			// Zoom row for tab 1, without a cost display.
			zoomButtonPanel.setLayout(new BoxLayout(zoomButtonPanel, BoxLayout.X_AXIS));
			// Same padding as on tab 0.
			zoomButtonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
			// Buttons for slot 1.
			this.setupZoomPanel(zoomButtonPanel, 1);
			// Fixes the row's height after it is filled.
			this.setFixedHeight(zoomButtonPanel);
			// Zoom row below the chart.
			dataListPane.add(zoomButtonPanel);
			
			// Chart Options
				chartOptionsPanel = new JPanel();
				// Checkbox column and bounds grid side by side.
				chartOptionsPanel.setLayout(new BoxLayout(chartOptionsPanel, BoxLayout.X_AXIS));
				// Same padding as the zoom row.
				chartOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
				
					// Option Checkboxes
					chartOptionSubPanel = new JPanel();
					// Vertical stack for the checkboxes and the axis toggle.
					chartOptionSubPanel.setLayout(new BoxLayout(chartOptionSubPanel, BoxLayout.Y_AXIS));
					// Heading above the checkboxes.
					chartOptionLabel = new JLabel("Show:");
					// Starts unticked, matching the group's live update being off.
					this.empiricalIdocCheckBox = new JCheckBox("Empirical B-ROC", false);
					// E mnemonic.
					this.empiricalIdocCheckBox.setMnemonic(KeyEvent.VK_E);
					// Routed to itemStateChanged.
					this.empiricalIdocCheckBox.addItemListener(this);
					// Starts ticked, matching the group's live update being on.
					this.optimalIdocCheckBox = new JCheckBox("Optimal B-ROC", true);
					// O mnemonic.
					this.optimalIdocCheckBox.setMnemonic(KeyEvent.VK_O);
					// Routed to itemStateChanged.
					this.optimalIdocCheckBox.addItemListener(this);
					
					// Heading first.
					chartOptionSubPanel.add(chartOptionLabel);
					// Optimal first.
					chartOptionSubPanel.add(this.optimalIdocCheckBox);
					// Empirical second.
					chartOptionSubPanel.add(this.empiricalIdocCheckBox);
					// The toggle's radio buttons are appended to the same checkbox column; the
					// returned panel is not needed here.
					this.createAxisLabelToggle(chartOptionSubPanel, 1);
					// Filler before the checkbox column.
					chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
					// Checkbox column in the options row.
					chartOptionsPanel.add(chartOptionSubPanel);
					
				// Text Fields for Probability bounds
					JPanel idocParamsPanel = new JPanel();
					// Grid plus Update button side by side.
					idocParamsPanel.setLayout(new BoxLayout(idocParamsPanel, BoxLayout.X_AXIS));
					
						JPanel idocParamSubPanel = new JPanel();
						// Three columns with as many rows as needed. The six cells fill row by
						// row: filler, "Minimum", "Maximum", then the P label, the min field and
						// the max field.
						GridLayout idocParamsLayout = new GridLayout(0,3);
						// 5-pixel horizontal gap between cells.
						idocParamsLayout.setHgap(5);
						// 5-pixel vertical gap between cells.
						idocParamsLayout.setVgap(5);
						// Applies the three-column grid.
						idocParamSubPanel.setLayout(idocParamsLayout);
						// Row label for the bounds.
						JLabel pLabel = new JLabel("P( Intrusion )");
						// Tooltip on the row label.
						pLabel.setToolTipText("Probability of Intrusion");
						// Column header over the min field.
						JLabel minLabel = new JLabel("Minimum");
						// Bottom-aligned so it sits against the field below.
						minLabel.setVerticalAlignment(SwingConstants.BOTTOM);
						// Centered over its column.
						minLabel.setHorizontalAlignment(SwingConstants.CENTER);
						// Column header over the max field.
						JLabel maxLabel = new JLabel("Maximum");
						// Bottom-aligned like the Minimum header.
						maxLabel.setVerticalAlignment(SwingConstants.BOTTOM);
						// Centered over its column.
						maxLabel.setHorizontalAlignment(SwingConstants.CENTER);
							// Both bounds use the 0–1 formatter and start from ProbParameters'
							// defaults. Edits are compared with probParams by
							// idocParamTextFieldUpdated.
							this.idocMinPTextField = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																						  ProbParameters.P_FORMAT.format(ProbParameters.DEFAULT_MIN_P),
																						  "Minimum Probability of Intrusion",
																						  Interface.UPDATE_IDOC_PARAMETERS);
							// Same formatter and command as the minimum field.
							this.idocMaxPTextField = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																						  ProbParameters.P_FORMAT.format(ProbParameters.DEFAULT_MAX_P),
																						  "Maximum Probability of Intrusion",
																						  Interface.UPDATE_IDOC_PARAMETERS);
						// Empty top-left cell.
						idocParamSubPanel.add(InterfaceHelpers.createHorizontalFiller());
						// Header over column 2.
						idocParamSubPanel.add(minLabel);
						// Header over column 3.
						idocParamSubPanel.add(maxLabel);
						// Row label in column 1.
						idocParamSubPanel.add(pLabel);
						// Min field under Minimum.
						idocParamSubPanel.add(this.idocMinPTextField);
						// Max field under Maximum.
						idocParamSubPanel.add(this.idocMaxPTextField);
						// Capping the maximum at the preferred size stops BoxLayout from
						// stretching the grid.
						idocParamSubPanel.setMaximumSize(idocParamSubPanel.getPreferredSize());
						// The grid goes left of the Update button.
						idocParamsPanel.add(idocParamSubPanel);
						
						// Update button for the bounds.
						this.updateIdocParametersButton = new JButton("Update");
						// P mnemonic.
						this.updateIdocParametersButton.setMnemonic(KeyEvent.VK_P);
						// Routed to updateIdocParameters.
						this.updateIdocParametersButton.setActionCommand(Interface.UPDATE_IDOC_PARAMETERS);
						// Tooltip for the button.
						this.updateIdocParametersButton.setToolTipText("Update the B-ROC charts");
						// Disabled until a field differs from probParams.
						this.updateIdocParametersButton.setEnabled(false);
						// This object handles the click.
						this.updateIdocParametersButton.addActionListener(this);
						// 5-pixel gap.
						idocParamsPanel.add(Box.createRigidArea(new Dimension(5,0)));
						// Button right of the grid.
						idocParamsPanel.add(this.updateIdocParametersButton);
						
					// Same size cap for the outer panel.
					idocParamsPanel.setMaximumSize(idocParamsPanel.getPreferredSize());
					// Filler before the bounds.
					chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
					// Bounds panel in the options row.
					chartOptionsPanel.add(idocParamsPanel);
					// Filler after it.
					chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
				// Options row below the zoom row.
				dataListPane.add(chartOptionsPanel);
           // Becomes tab index 1.
           this.tabbedPane.addTab("B-ROC Curves", null, dataListPane, "Contains charts and data plotted on an B-ROC axis");
		
		
			// Robust ROC Curves
			dataListPane = new JPanel();
			// Content panel for tab 2.
			dataListPane.setLayout(new BoxLayout(dataListPane, BoxLayout.Y_AXIS));
			// Robust ROC chart in slot 2 with the same axis labels as tab 0.
			this.setupChartPanel(dataListPane, "P( False Alarm )", "P( Detection )", 2);
			
			// Zoom Controls	
			zoomButtonPanel = new JPanel();
			// Zoom row for tab 2.
			zoomButtonPanel.setLayout(new BoxLayout(zoomButtonPanel, BoxLayout.X_AXIS));
			// Same padding as the other zoom rows.
			zoomButtonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
			// Buttons for slot 2.
			this.setupZoomPanel(zoomButtonPanel, 2);
			// Fixes the row's height after it is filled.
			this.setFixedHeight(zoomButtonPanel);
			// Zoom row below the chart.
			dataListPane.add(zoomButtonPanel);
			
			// Chart Options
			chartOptionsPanel = new JPanel();
			// Checkboxes on the left, parameter grid to the right.
			chartOptionsPanel.setLayout(new BoxLayout(chartOptionsPanel, BoxLayout.X_AXIS));
			// Same padding as the zoom row.
			chartOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
				
				// Option Checkboxes
				JPanel robustChartOptionPanel = new JPanel();
				// Checkboxes stacked vertically.
				robustChartOptionPanel.setLayout(new BoxLayout(robustChartOptionPanel, BoxLayout.Y_AXIS));
				// Heading above the checkboxes.
				JLabel robustChartOptionLabel = new JLabel("Show:");
				// Starts unticked.
				this.robustRocCheckBox = new JCheckBox("Empirical Robust ROC", false);
				// E mnemonic.
				this.robustRocCheckBox.setMnemonic(KeyEvent.VK_E);
				// Routed to itemStateChanged.
				this.robustRocCheckBox.addItemListener(this);
				// Starts ticked, matching the only series drawn at start.
				this.optimalRobustRocCheckBox = new JCheckBox("Optimal Robust ROC", true);
				// O mnemonic.
				this.optimalRobustRocCheckBox.setMnemonic(KeyEvent.VK_O);
				// Routed to itemStateChanged.
				this.optimalRobustRocCheckBox.addItemListener(this);
				// Starts unticked.
				this.robustExpectedCostCheckBox = new JCheckBox("Robust Expected Cost", false);
				// C mnemonic.
				this.robustExpectedCostCheckBox.setMnemonic(KeyEvent.VK_C);
				// Routed to itemStateChanged.
				this.robustExpectedCostCheckBox.addItemListener(this);
				
				// Heading first.
				robustChartOptionPanel.add(robustChartOptionLabel);
				// Optimal first.
				robustChartOptionPanel.add(this.optimalRobustRocCheckBox);
				// Empirical second.
				robustChartOptionPanel.add(this.robustRocCheckBox);
				// Robust cost last.
				robustChartOptionPanel.add(this.robustExpectedCostCheckBox);
				
				// Checkbox column in the options row.
				chartOptionsPanel.add(robustChartOptionPanel);
			
			// Options row below the zoom row.
			dataListPane.add(chartOptionsPanel);
				
			// All three flags are on, so slot 2 gets every field; updateRobustParameters can then
			// read all nine values on this tab.
			setupRobustParamsPanel(chartOptionsPanel, 2, true, true, true, Interface.UPDATE_ROBUST_PARAMETERS);
           // Becomes tab index 2.
           this.tabbedPane.addTab("Robust ROC Curves", null, dataListPane, "Contains ROC charts plotted with additional parameters");
		
           // Robust IDOC Curves
           dataListPane = new JPanel();
           // Content panel for tab 3.
           dataListPane.setLayout(new BoxLayout(dataListPane, BoxLayout.Y_AXIS));
           // Robust B-ROC chart in slot 3, starting with the same x label as tab 1.
           this.setupChartPanel(dataListPane, Interface.PPV_LABEL, "P( Detection )", 3);
           
           // Zoom Controls	
           zoomButtonPanel = new JPanel();
           // Zoom row for tab 3.
           zoomButtonPanel.setLayout(new BoxLayout(zoomButtonPanel, BoxLayout.X_AXIS));
           // Same padding as the other zoom rows.
           zoomButtonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,7));
           // Buttons for slot 3.
           this.setupZoomPanel(zoomButtonPanel, 3);
           // Fixes the row's height after it is filled.
           this.setFixedHeight(zoomButtonPanel);
           // Zoom row below the chart.
           dataListPane.add(zoomButtonPanel);
           
           chartOptionsPanel = new JPanel();
           // Holds the axis toggle and the parameter grid side by side.
           chartOptionsPanel.setLayout(new BoxLayout(chartOptionsPanel, BoxLayout.X_AXIS));
           JPanel axisToggleContainer = new JPanel();
           // Vertical stack for the axis toggle.
           axisToggleContainer.setLayout(new BoxLayout(axisToggleContainer, BoxLayout.Y_AXIS));
           chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
           // Here the returned container is added to the row, unlike on tab 1.
           chartOptionsPanel.add(this.createAxisLabelToggle(axisToggleContainer, 3));
           chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
           // Gives slot 3 a full copy of the robust fields. Both tabs send
           // UPDATE_ROBUST_PARAMETERS, and each update is copied into the other tab's fields.
           setupRobustParamsPanel(chartOptionsPanel, 3, true, true, true, Interface.UPDATE_ROBUST_PARAMETERS);
           chartOptionsPanel.add(InterfaceHelpers.createHorizontalFiller());
           // Options row below the zoom row.
           dataListPane.add(chartOptionsPanel);
           
           // Becomes tab index 3.
           tabbedPane.addTab("Robust B-ROC Curves", null, dataListPane, "Contains B-ROC charts plotted with additional parameters");
           
           // The tabs go right of the list column.
           mainWindowPane.add(tabbedPane);
           
		// Add main pane to window        
		mainWindow.getContentPane().add(mainWindowPane);
		
		//Display the window.
		mainWindow.pack();
		// Shown only after pack, so the window opens at its preferred size.
		mainWindow.setVisible(true);
	}
	
	/**
	 * Makes both axes with the range CHART_RANGE and an XYPlot that starts with no dataset. It
	 * then installs every series listed in showables[index] at its own plot index. The last step
	 * keeps the legend at the top and wraps the chart in a MouseMoveChartPanel whose zoom level
	 * later drives the zoom buttons.
	 */
	private JPanel setupChartPanel(JPanel parentPanel, String xAxisLabel, String yAxisLabel, int index) {
		// Axis label for this chart.
		this.xAxis[index] = new NumberAxis(xAxisLabel);
		// Both axes start at CHART_RANGE.
		this.xAxis[index].setRange(MouseMoveChartPanel.CHART_RANGE);
		// Y axis built the same way.
		this.yAxis[index] = new NumberAxis(yAxisLabel);
		// Both axes start at CHART_RANGE.
		this.yAxis[index].setRange(MouseMoveChartPanel.CHART_RANGE);
		// One-element arrays of this tab's axes, passed to the chart panel.
		ValueAxis[] xAxes = new ValueAxis[] { this.xAxis[index] };
		// Y axis array, built the same way.
		ValueAxis[] yAxes = new ValueAxis[] { this.yAxis[index] };

		// The plot starts empty; the series loop below installs each dataset and renderer.
		this.chartPlot[index] = new XYPlot(null, this.xAxis[index], this.yAxis[index], null);
		
		// Register every series of this tab with the plot; only the optimal series starts visible
		ListIterator iterator;
		ShowHide subscriber;
		// Walks this tab's list of series.
		iterator = this.showables[index].listIterator();
		while (iterator.hasNext()) {
			// Every entry must implement ShowHide or the cast fails.
			subscriber = (ShowHide)iterator.next();
			// Each series first gets its real dataset and its renderer at its plot index. Every
			// slot other than 0 is then switched to the empty dataset. So at start only the
			// index-0 series is drawn, while the renderers stay in place for showGraph to reuse.
			this.chartPlot[index].setDataset(subscriber.getPlotIndex(), subscriber.getDataset());
			// The renderer stays installed even while the dataset is the empty one.
			this.chartPlot[index].setRenderer(subscriber.getPlotIndex(), subscriber.getRenderer());
			// Only plot index 0 stays filled; this matches the one checkbox that starts ticked on
			// each tab.
			if (subscriber.getPlotIndex() != 0) {
				// Hidden series keep their slot but show the empty dataset.
				this.chartPlot[index].setDataset(subscriber.getPlotIndex(), subscriber.getEmptyDataset());
			}
		}
		
		// No title; the final true asks for a legend.
		this.chart[index] = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, this.chartPlot[index], true);
		// Legend placed above the plot.
		this.chart[index].getLegend().setPosition(RectangleEdge.TOP);
		// Builds the panel with this chart and this tab's axis arrays.
		this.chartPane[index] = new MouseMoveChartPanel(this.chart[index], 680, 420,
                                                        300, 200,
                                                        800, 600,
                                                        false, false,
                                                        true, true, true, true,
                                                        xAxes, yAxes);
		// Mouse zooming can change the zoom level, so chart mouse events re-run
		// setZoomButtonEnabled.
		this.chartPane[index].addChartMouseListener(this);
		// The chart goes at the top of the tab panel.
		parentPanel.add(this.chartPane[index]);
		
		// Returns the panel it was given.
		return parentPanel;
	}
	
	/**
	 * Adds the three zoom buttons for one tab. They send the same commands as the View menu items,
	 * so the handler cannot tell tabs apart and acts on the selected tab, which is the only one
	 * whose buttons can be clicked. Zoom out and full size start disabled because every chart
	 * starts at zoom level 0.
	 */
	private JPanel setupZoomPanel(JPanel parentPanel, int index) {
		//////////////////////
		// Zoom Controls
		//
		this.zoomInButton[index] = new JButton(this.zoomInIcon);
		// The same command as the menu item.
		this.zoomInButton[index].setActionCommand(Interface.ZOOM_IN);
		// Tooltip text shared with the menu item.
		this.zoomInButton[index].setToolTipText(Interface.ZOOM_IN_DESCRIPTION);
		// This object handles the click.
		this.zoomInButton[index].addActionListener(this);
		// Built from the shared zoom-out icon.
		this.zoomOutButton[index] = new JButton(this.zoomOutIcon);
		// The same command as the menu item.
		this.zoomOutButton[index].setActionCommand(Interface.ZOOM_OUT);
		// Tooltip text shared with the menu item.
		this.zoomOutButton[index].setToolTipText(Interface.ZOOM_OUT_DESCRIPTION);
		// Disabled at zoom level 0.
		this.zoomOutButton[index].setEnabled(false);
		// This object handles the click.
		this.zoomOutButton[index].addActionListener(this);
		// Built from the shared full-size icon.
		this.zoomToFullSizeButton[index] = new JButton(this.zoomToFullSizeIcon);
		// The same command as the menu item.
		this.zoomToFullSizeButton[index].setActionCommand(Interface.ZOOM_TO_FULL_SIZE);
		// Tooltip text shared with the menu item.
		this.zoomToFullSizeButton[index].setToolTipText(Interface.ZOOM_TO_FULL_SIZE_DESCRIPTION);
		// Disabled at zoom level 0.
		this.zoomToFullSizeButton[index].setEnabled(false);
		// This object handles the click.
		this.zoomToFullSizeButton[index].addActionListener(this);
		// Filler on the left pushes the buttons along the row; glue follows them.
		parentPanel.add(InterfaceHelpers.createHorizontalFiller());
		// Zoom in first.
		parentPanel.add(this.zoomInButton[index]);
		// 3-pixel gap.
		parentPanel.add(Box.createRigidArea(new Dimension(3,0)));
		// Zoom out second.
		parentPanel.add(this.zoomOutButton[index]);
		// 3-pixel gap.
		parentPanel.add(Box.createRigidArea(new Dimension(3,0))); 
		// Full size last.
		parentPanel.add(this.zoomToFullSizeButton[index]);
		// Glue after the buttons.
		parentPanel.add(Box.createHorizontalGlue());
		
		// Returns the panel it was given.
		return parentPanel;
	}
	
	/**
	 * Builds the parameter grid and Update button for one tab. Three columns are filled row by
	 * row. With probParams there is a P row: label, field, filler. With both probParams and
	 * weights there is a δ header row (filler, δ[l], δ[u]) and a value row (label, l field, u
	 * field). With costs and weights there is an α/β header row and a "Robust Δ" row. With costs
	 * there is the cost table: "Cost:", "No Alarm", "Alarm", then No Intrusion with c00 and c01,
	 * then Intrusion with c10 and c11. Every field gets actionCommand, as does the Update button.
	 */
	private JPanel setupRobustParamsPanel(JPanel parentPanel, int index, boolean probParams, boolean weights, boolean costs, String actionCommand) {
		// Label variables reused from row to row.
		JLabel label, label2, label3, label4, label5;
		
			// Panel holding cost/probability option components and the update button
			JPanel costParamsPanel = new JPanel();
			// Grid on the left, button on the right.
			costParamsPanel.setLayout(new BoxLayout(costParamsPanel, BoxLayout.X_AXIS));
			
				// Components of cost/probability parameters panel
				JPanel params = new JPanel();
				// 10-pixel bottom margin under the grid.
				params.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
				// Three columns with as many rows as needed.
				GridLayout paramsLayout = new GridLayout(0,3);
				// 5-pixel horizontal gap between cells.
				paramsLayout.setHgap(5);
				// 5-pixel vertical gap between cells.
				paramsLayout.setVgap(5);
				// Applies the three-column grid.
				params.setLayout(paramsLayout);
				
				// Probability of Intrusion Options
				if ( probParams ) {
					// Probability of Intrusion Label
					label = InterfaceHelpers.createCenteredGridLabel("P( Intrusion ):");
						// Probability fields use the 0–1 formatter. Even the robust defaults are
						// formatted with CostParameters.P_FORMAT.
						this.pTextField[index] = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																					  CostParameters.P_FORMAT.format(CostParameters.DEFAULT_P),
																					  "Probability of Intrusion",
																					  actionCommand);
					// Row label first.
					params.add(label);
					// P field in the middle column.
					params.add(this.pTextField[index]);
					// A filler pads the P row to three cells, so the next row starts in column 1.
					params.add(InterfaceHelpers.createHorizontalFiller());
					
					// The probability deviations
					if (weights) {
						// Row label for the δ values.
						label = InterfaceHelpers.createLeftGridLabel("P( Intrusion ) Δ:");
						// Header for the right column.
						label2 = InterfaceHelpers.createCenteredGridLabel("δ[ u ]");
							// The u field starts from RobustCostParameters.DEFAULT_U.
							this.uTextField[index] = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																					   CostParameters.P_FORMAT.format(RobustCostParameters.DEFAULT_U),
																					   "δ[ u ]: Upper threshold delta for P( Intrusion )",
																					   actionCommand);
						// Header for the middle column.
						label3 = InterfaceHelpers.createCenteredGridLabel("δ[ l ]");
							// The l field starts from RobustCostParameters.DEFAULT_L.
							this.lTextField[index] = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																					   CostParameters.P_FORMAT.format(RobustCostParameters.DEFAULT_L),
																					   "δ[ l ]: Lower threshold delta for P( Intrusion )",
																					   actionCommand);
						// The header row is filler, δ[l], δ[u]; the value row below keeps that
						// order, l then u.
						params.add(InterfaceHelpers.createHorizontalFiller());
						// δ[l] header in the middle column.
						params.add(label3);
						// δ[u] header in the right column.
						params.add(label2);
						// Row label in column 1.
						params.add(label);
						// l field under δ[l].
						params.add(this.lTextField[index]);
						// u field under δ[u].
						params.add(this.uTextField[index]);
					}
				}
				
				// The cost table is built only when costs is set.
				if ( costs ) {
					// The α/β rows exist only when weights is also set.
					if (weights) {
						// Header for the alpha column.
						label = InterfaceHelpers.createCenteredGridLabel("α");
							// Header for the beta column.
							label2 = InterfaceHelpers.createCenteredGridLabel("β");
						// Row label for the α/β values.
						label3 = InterfaceHelpers.createLeftGridLabel("Robust Δ:");
							// Alpha and beta also use the 0–1 formatter, so values outside that
							// range are not accepted as typed.
							this.alphaTextField[index] = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																					  CostParameters.P_FORMAT.format(RobustCostParameters.DEFAULT_ALPHA),
																					  "δ[ l ]: Delta for P( False Alarm )",
																					  actionCommand);
							// Beta starts from RobustCostParameters.DEFAULT_BETA.
							this.betaTextField[index] = this.createFormattedTextField(InterfaceHelpers.create01FormatterFactory(), 
																					  CostParameters.P_FORMAT.format(RobustCostParameters.DEFAULT_BETA),
																					  "δ[ l ]: Delta for P( Detection )",
																					  actionCommand);
							// Header row: filler, α, β.
							params.add(InterfaceHelpers.createHorizontalFiller());
							// α header in the middle column.
							params.add(label);
							// β header in the right column.
							params.add(label2);
							// Row label in column 1.
							params.add(label3);
							// Alpha field under α.
							params.add(this.alphaTextField[index]);
							// Beta field under β.
							params.add(this.betaTextField[index]);
					}
					
					// Top-left label of the cost table.
					label = InterfaceHelpers.createLeftGridLabel("Cost:");
					// Bottom-aligned so it sits against the row below.
					label.setVerticalAlignment(SwingConstants.BOTTOM);
					// Row label for the No Intrusion row.
					label2 = InterfaceHelpers.createLeftGridLabel("No Intrusion");
					// Row label for the Intrusion row.
					label3 = InterfaceHelpers.createLeftGridLabel("Intrusion");
					// Header for the right column.
					label4 = InterfaceHelpers.createCenteredGridLabel("Alarm");
					// Header for the middle column.
					label5 = InterfaceHelpers.createCenteredGridLabel("No Alarm");
					
						// Cost fields use the general number formatter, so they are not limited to
						// 0–1.
						this.c00TextField[index] = this.createFormattedTextField(InterfaceHelpers.createNumberFormatterFactory(), 
																					   CostParameters.COST_FORMAT.format(CostParameters.DEFAULT_C00),
																					   "C(0,0): Cost of intrusion with no alarm",
																					   actionCommand);
						// Starts from CostParameters.DEFAULT_C01.
						this.c01TextField[index] = this.createFormattedTextField(InterfaceHelpers.createNumberFormatterFactory(), 
																					   CostParameters.COST_FORMAT.format(CostParameters.DEFAULT_C01),
																					   "C(0,1): Cost of false alarm",
																					   actionCommand);
						// Starts from CostParameters.DEFAULT_C10.
						this.c10TextField[index] = this.createFormattedTextField(InterfaceHelpers.createNumberFormatterFactory(), 
																					   CostParameters.COST_FORMAT.format(CostParameters.DEFAULT_C10),
																					   "C(1,0): Cost of missed detection",
																					   actionCommand);
						// Starts from CostParameters.DEFAULT_C11.
						this.c11TextField[index] = this.createFormattedTextField(InterfaceHelpers.createNumberFormatterFactory(), 
																					   CostParameters.COST_FORMAT.format(CostParameters.DEFAULT_C11), 
																					   "C(0,1): Cost of intrusion with alarm",
																					   actionCommand);
					
					// Column Labels
					params.add(label);
					// "No Alarm" goes in column 2, so c00 and c10 below fall under it.
					params.add(label5);
					// "Alarm" goes in column 3, above c01 and c11.
					params.add(label4);
					
					// Costs with no intrusion: no alarm (true negative) and alarm (false positive)
					params.add(label2);
					// Middle column of the No Intrusion row.
					params.add(this.c00TextField[index]);
					// Right column of the No Intrusion row.
					params.add(this.c01TextField[index]);
					
					// Costs with intrusion: no alarm (false negative) and alarm (true positive)
					params.add(label3);
					// Middle column of the Intrusion row.
					params.add(this.c10TextField[index]);
					// Right column of the Intrusion row.
					params.add(this.c11TextField[index]);
					
				}

				// Caps the grid at its preferred size so the horizontal box does not stretch its
				// cells.
				params.setMaximumSize(params.getPreferredSize());
				
				// Update button
			this.updateParametersButton[index] = new JButton("Update");
			// P mnemonic.
			this.updateParametersButton[index].setMnemonic(KeyEvent.VK_P);
			// Same command as the fields.
			this.updateParametersButton[index].setActionCommand(actionCommand);
			// Tooltip for the Update button.
			this.updateParametersButton[index].setToolTipText("Update the charts to reflect the changed parameters");
			// Disabled until the matching *ParamTextFieldUpdated method sees a difference.
			this.updateParametersButton[index].setEnabled(false);
			// This object handles the click.
			this.updateParametersButton[index].addActionListener(this);
			// Grid on the left.
			costParamsPanel.add(params);
			// 5-pixel gap.
			costParamsPanel.add(Box.createRigidArea(new Dimension(5,0)));
			// Button to the right of the grid.
			costParamsPanel.add(this.updateParametersButton[index]);
			
			// Caps the outer panel at its preferred size.
			costParamsPanel.setMaximumSize(costParamsPanel.getPreferredSize());
			
		// The two fillers on either side hold the parameter block in the middle of the row.
		parentPanel.add(InterfaceHelpers.createHorizontalFiller());
		// Parameter block in the row.
		parentPanel.add(costParamsPanel);
		// Filler after the block.
		parentPanel.add(InterfaceHelpers.createHorizontalFiller());
		// Returns the parent panel.
		return parentPanel;
	}

	/**
	 * Adds a label and two grouped radio buttons to container. Both are built already selected.
	 * When a selected button joins a ButtonGroup that already has a selection, Swing clears the
	 * newcomer, so the SET_PPV button stays selected. That matches the PPV_LABEL x label the chart
	 * starts with. Tabs 1 and 3 each get their own group.
	 */
	protected JPanel createAxisLabelToggle(JPanel container, int index) {
		// Heading above the two radio buttons.
		JLabel label = new JLabel("X-axis Mode:");
		// Sends SET_PPV.
		JRadioButton oneMinusButton = new JRadioButton(" P( No Intrusion | Alarm )", true);
		// P mnemonic.
		oneMinusButton.setMnemonic(KeyEvent.VK_P);
		// actionPerformed maps this to updateXAxis(false, PPV_LABEL).
		oneMinusButton.setActionCommand(Interface.SET_PPV);
		// This object handles the click.
		oneMinusButton.addActionListener(this);
		// Sends UNSET_PPV.
		JRadioButton normalButton = new JRadioButton("P( Intrusion | Alarm )", true);
		// Mnemonic on the 1 key.
		normalButton.setMnemonic(KeyEvent.VK_1);
		// actionPerformed maps this to updateXAxis(true, MINUS_PPV_LABEL).
		normalButton.setActionCommand(Interface.UNSET_PPV);
		// This object handles the click.
		normalButton.addActionListener(this);
		// Grouping makes the two buttons mutually exclusive.
		ButtonGroup axisLabelGroup = new ButtonGroup();
		// First button added while selected, so it keeps its selection.
		axisLabelGroup.add(oneMinusButton);
		// Added while selected, but the group clears it because a selection already exists.
		axisLabelGroup.add(normalButton);
		// Heading first.
		container.add(label);
		// SET_PPV button second.
		container.add(oneMinusButton);
		// UNSET_PPV button last.
		container.add(normalButton);
        // Returns the container it was given.
        return container;
    }
	
	/**
	 * Lets a panel stretch freely in width but never grow past its preferred height inside a
	 * vertical BoxLayout. For example, a preferred size of 400×40 gives a maximum of
	 * Integer.MAX_VALUE×40. Call it only after the panel's children are added.
	 */
	protected JPanel setFixedHeight(JPanel panel) {
		// Reads the preferred size after the children are in.
		Dimension d = panel.getPreferredSize();
		// Unbounded width, preferred height.
		d.setSize(Integer.MAX_VALUE, d.getHeight());
		// Applies the new maximum.
		panel.setMaximumSize(d);
		// Returns the same panel.
		return panel;
	}
	
	/**
	 * Thin wrapper that supplies this object to the helper twice, in its two listener parameters.
	 * A null factory and a null default value are passed through unchanged, as the X and Y fields
	 * do.
	 */
	protected JFormattedTextField createFormattedTextField(DefaultFormatterFactory defaultFormatterFactory, 
														   String defaultValue, 
														   String description, 
														   String actionCommand)
	{
		// The helper builds and configures the field.
		return InterfaceHelpers.createFormattedTextField(defaultFormatterFactory, 
														 defaultValue, 
														 description, 
														 actionCommand, this, this);
	}

	/**
	 * Dispatches on the action command string through one equals() chain; a command not listed
	 * here is ignored. The two axis commands pair opposite flags and labels: SET_PPV gives
	 * oneMinus false with PPV_LABEL, and UNSET_PPV gives true with MINUS_PPV_LABEL.
	 */
	public void actionPerformed(ActionEvent e) {
		// Reads the command string that every branch below compares against.
		String command = e.getActionCommand();
		
		if (command.equals(Interface.OPEN_DATA)) {
			// Menu: open a data file.
			openDataFile();
		} else if (command.equals(Interface.SAVE_GRAPH)) {
			// Menu: save the selected tab's chart.
			saveGraph();
		} else if (command.equals(Interface.PRINT_GRAPH)) {
			// Menu: print the selected tab's chart.
			printGraph();
		} else if (command.equals(Interface.QUIT)) {
			// A menu Quit exits with status 0, unlike the -1 used on a document read failure.
			quit(0);
		} else if (command.equals(Interface.ADD_DATA)) {
			// Add button.
			addNewCoordinate();
		} else if (command.equals(Interface.REMOVE_DATA)) {
			// Remove button.
			removeSelectedCoordinates();
		} else if (command.equals(Interface.UPDATE_DATA)) {
			// Reached from the Update button and from the X/Y fields; updateSelectedCoordinate
			// ignores it unless the button is enabled.
			updateSelectedCoordinate();
		} else if (command.equals(Interface.ZOOM_IN)) {
			// From the menu or the selected tab's button.
			zoomInChart();
		} else if (command.equals(Interface.ZOOM_OUT)) {
			// Same source rule as zoom in.
			zoomOutChart();
		} else if (command.equals(Interface.ZOOM_TO_FULL_SIZE)) {
			// Same source rule as zoom in.
			zoomToFullSizeChart();
		} else if (command.equals(Interface.ZOOM_CUSTOM)) {
			// Menu only.
			zoomChartCustom();
		} else if (command.equals(Interface.UPDATE_ROC_PARAMETERS)) {
			// From tab 0's button or fields.
			updateRocParameters();
		} else if (command.equals(Interface.UPDATE_IDOC_PARAMETERS)) {
			// From tab 1's button or fields.
			updateIdocParameters();
		} else if (command.equals(Interface.UPDATE_ROBUST_PARAMETERS)) {
			// From tab 2 or tab 3; the handler reads the selected slot.
			updateRobustParameters();
		} else if (command.equals(Interface.SET_PPV)) {
            // Radio buttons exist only on tabs 1 and 3, so the selected tab is one of those here.
            this.updateXAxis(false, Interface.PPV_LABEL);
        } else if (command.equals(Interface.UNSET_PPV)) {
        	// The opposite choice: oneMinus true with MINUS_PPV_LABEL.
        	this.updateXAxis(true, Interface.MINUS_PPV_LABEL);
        }
	}

	/**
	 * Syncs the edit controls with the list selection. Any selection enables Remove. Exactly one
	 * selected row loads that point into the X/Y fields under a fresh 0–1 formatter. Otherwise the
	 * fields are emptied and disabled and Update is switched off. Each setText fires a document
	 * event, which is how XYTextFieldUpdated then decides Update's state.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Indices of every selected row.
		int[] selectedIndices = this.dataList.getSelectedIndices();
		
		// Any selection at all enables Remove.
		if (selectedIndices.length > 0) {
			// Enabled for one or more rows.
			this.removeDataItemButton.setEnabled(true);
		} else {
			// Disabled when nothing is selected.
			this.removeDataItemButton.setEnabled(false);
		}
		
		// Editing is possible only for a single selected row.
		if (selectedIndices.length == 1) {
			// Rows of the model are XYDataItem objects, so the cast holds for any selected index.
			XYDataItem item = (XYDataItem)this.baseDataSeries.getElementAt(selectedIndices[0]);
			// The X field is switched on for editing.
			this.XTextField.setEnabled(true);
			// A new 0–1 formatter is installed every time a single row is selected.
			this.XTextField.setFormatterFactory(InterfaceHelpers.create01FormatterFactory());
			// Text is written through FormattedXYDataItem.FORMAT, so XYTextFieldUpdated later
			// parses that formatted string.
			this.XTextField.setText(FormattedXYDataItem.FORMAT.format(item.getX()));
			// The Y field is switched on for editing.
			this.YTextField.setEnabled(true);
			// Same 0–1 formatter as the X field.
			this.YTextField.setFormatterFactory(InterfaceHelpers.create01FormatterFactory());
			// Loaded the same way as X.
			this.YTextField.setText(FormattedXYDataItem.FORMAT.format(item.getY()));
		} else {
			// The X field is switched off.
			this.XTextField.setEnabled(false);
			// The formatter is removed before the field is emptied.
			this.XTextField.setFormatterFactory(null);
			// Emptying fires a document event; XYTextFieldUpdated fails to parse "" and leaves
			// Update disabled.
			this.XTextField.setText("");
			// The Y field is switched off.
			this.YTextField.setEnabled(false);
			// The formatter is removed, as for X.
			this.YTextField.setFormatterFactory(null);
			// Y is emptied the same way.
			this.YTextField.setText("");
			// Disabled explicitly as well, since with no selection XYTextFieldUpdated returns
			// before touching the button.
			this.updateDataItemButton.setEnabled(false);
		}
	}

	/**
	 * Attribute changes, insertions and removals all go to textFieldChanged, so every edit
	 * re-checks Update buttons.
	 */
	public void changedUpdate(DocumentEvent e) {
		// Forwarded to textFieldChanged.
		this.textFieldChanged(e);
	}

	/**
	 * Insertions are checked the same way.
	 */
	public void insertUpdate(DocumentEvent e) {
		// Forwarded to textFieldChanged.
		this.textFieldChanged(e);
	}

	/**
	 * Removals are checked the same way.
	 */
	public void removeUpdate(DocumentEvent e) {
		// Forwarded to textFieldChanged.
		this.textFieldChanged(e);
	}
	
	/**
	 * Routes a text edit by the document that changed. Edits to the X or Y fields go to
	 * XYTextFieldUpdated. Any other document is treated as a parameter field of the selected tab:
	 * 0 ROC, 1 B-ROC, and anything else robust. The comparison therefore always reads the selected
	 * tab's fields, even when the changed field is on another tab, as with the copies made by
	 * updateRobustParameters.
	 */
	protected void textFieldChanged(DocumentEvent e) {
		// The edited document, used to tell the coordinate fields from the parameter fields.
		Document eventDocument = e.getDocument();
		// Selected tab, used to route parameter-field edits.
		int tabbedPaneIndex = this.tabbedPane.getSelectedIndex();
		
		// Document identity tells the coordinate editors apart from every parameter field.
		if ((eventDocument == this.XTextField.getDocument()) ||
			(eventDocument == this.YTextField.getDocument()))
		{
			// Handled by the point-edit check.
			this.XYTextFieldUpdated(eventDocument);
		} else {
			// Chooses the checker for the selected tab; tabs 2 and 3 fall through to the robust
			// checker.
			if (tabbedPaneIndex == 0)
				this.rocParamTextFieldUpdated(eventDocument);
			else if (tabbedPaneIndex == 1)
				this.idocParamTextFieldUpdated(eventDocument);
			else
				this.robustParamTextFieldUpdated(eventDocument);
		}
	}

	/**
	 * Maps each checkbox to its series and shows or hides it on the selected tab's plot. Each
	 * checkbox lives on the tab whose plot holds its series, so the selected tab is that tab when
	 * the click arrives. The starting states never come through here, because listeners are added
	 * after the boxes are built ticked or unticked.
	 */
	public void itemStateChanged(ItemEvent e) {
		// The checkbox that changed.
		Object item = e.getItem();
		
		if (item == this.mainDataCheckBox) {
			// Ticked means show, unticked means hide.
			this.showGraph(this.baseDataSeries, (e.getStateChange() == ItemEvent.SELECTED));
		} else if (item == this.convexHullCheckBox) {
			// Hull series on tab 0.
			this.showGraph(this.convexHullSeries, (e.getStateChange() == ItemEvent.SELECTED));
        } else if (item == this.expectedCostCheckBox) {
			// Expected cost series on tab 0.
			this.showGraph(this.expectedCostSeries, (e.getStateChange() == ItemEvent.SELECTED));
		} else if (item == this.empiricalIdocCheckBox){
			// Empirical group on tab 1.
			this.showGraph(this.idocEmpiricalGroup, (e.getStateChange() == ItemEvent.SELECTED));
		} else if (item == this.optimalIdocCheckBox){
			// Optimal group on tab 1.
			this.showGraph(this.idocOptimalGroup, (e.getStateChange() == ItemEvent.SELECTED));
		} else if (item == this.robustRocCheckBox){
			// Robust series on tab 2.
			this.showGraph(this.robustRocSeries, (e.getStateChange() == ItemEvent.SELECTED));
		} else if (item == this.optimalRobustRocCheckBox){
			// Optimal robust series on tab 2.
			this.showGraph(this.optimalRobustRocSeries, (e.getStateChange() == ItemEvent.SELECTED));
		} else if (item == this.robustExpectedCostCheckBox) {
			// Robust cost group on tab 2.
			this.showGraph(this.robustExpectedCostGroup, (e.getStateChange() == ItemEvent.SELECTED));
		}
	}

	/**
	 * A tab change must refresh the shared zoom menu items, since they reflect only one tab's
	 * chart at a time.
	 */
	public void stateChanged(ChangeEvent e) {
		// Shared zoom menu items now follow the new tab.
		this.setZoomButtonEnabled();
	}
	
	/**
	 * Decides whether Update applies for the selected point. It parses the changed field and the
	 * other field, then compares both with the selected point. Example: the selected point is
	 * (0.2, 0.5) and X becomes "0.25"; since 0.25 ≠ 0.2, Update is enabled. Typing "0.2" back
	 * disables it. Update also stays enabled for row 0 while getShowNewItem() is true, even when
	 * the typed values match.
	 */
	protected void XYTextFieldUpdated(Document eventDocument) {
		// Indices of the selected rows.
		int[] selectedIndices = this.dataList.getSelectedIndices();
		// These -1 values are never compared; each path either overwrites them or returns first.
		double newX = -1.0;
		// Same placeholder rule as newX.
		double newY = -1.0;
		
		// With no selection there is nothing to compare, for example when valueChanged empties the
		// fields after a deselect.
		if (selectedIndices.length == 0)
			return;
		
		// Any parse failure below is caught rather than passed on.
		try {
			// Get the value from the changed text box
			if (this.XTextField.getDocument() == eventDocument) {
				// The changed value is read from the event's document, and the other value from
				// its field's current text.
				newX = Double.parseDouble(eventDocument.getText(0,eventDocument.getLength()));
				// The other field's current text.
				newY = Double.parseDouble(this.YTextField.getText());
			} else {
				// Mirror case: Y changed, X is read from its field.
				newY = Double.parseDouble(eventDocument.getText(0,eventDocument.getLength()));
				// Current X text.
				newX = Double.parseDouble(this.XTextField.getText());
			}
		} catch (BadLocationException ble) {
			// Report for an out-of-range read of the document.
			System.err.println("Specified a bad location in the document.");
			// A read outside the document's own length ends the program with status -1.
			this.quit(-1);
		} catch (NumberFormatException nfe) {
			// Not a number: nothing to update the coordinate with
			this.updateDataItemButton.setEnabled(false);
			// Unparsable text such as "" or "-" leaves Update disabled and skips the comparison.
			return;
		}
		
		// Get the selected series from the plot
		XYDataItem selectedItem = (XYDataItem)this.baseDataSeries.getElementAt(selectedIndices[0]);
		
		// If values differ from the selected item (or it is a freshly added item), then enable update button
		if ((newX != selectedItem.getX().doubleValue()) || (newY != selectedItem.getY().doubleValue())
			|| (selectedIndices[0] == 0 && this.baseDataSeries.getShowNewItem()))
		{
			// Enabled when a value differs from the stored point, or when row 0 is a fresh point.
			this.updateDataItemButton.setEnabled(true);
		} else {
			// Values match the stored point, so Update stays off.
			this.updateDataItemButton.setEnabled(false);
		}
	}
	
	/**
	 * Called only while tab 0 is selected, so index is 0 and only the five fields built there are
	 * read. Any text that fails to parse disables Update. If all five values equal costParams,
	 * Update is disabled as well; otherwise it is enabled.
	 */
	protected void rocParamTextFieldUpdated(Document eventDocument) {
		// The selected tab, which is 0 whenever this runs.
		int index = this.tabbedPane.getSelectedIndex();
		
		// Any parse failure below is caught.
		try {
			// Check values of each text box against current parameters
			if (this.costParams.equals(
							   Double.parseDouble(this.c00TextField[index].getText()),
							   Double.parseDouble(this.c01TextField[index].getText()),
							   Double.parseDouble(this.c10TextField[index].getText()),
							   Double.parseDouble(this.c11TextField[index].getText()),
				 			   Double.parseDouble(this.pTextField[index].getText())))
			{
				// if all the same, disable update button
				this.updateParametersButton[index].setEnabled(false);
			} else {
				// if at least one is different, enable update button
				this.updateParametersButton[index].setEnabled(true);
			}
		} catch (NumberFormatException nfe) {
			// NumberFormatException from any of the five fields lands here.
			this.updateParametersButton[index].setEnabled(false);
		}
	}

    /**
     * Same rule as the ROC check, for the two B-ROC bounds: Update is enabled only when both parse
     * and at least one differs from probParams.
     */
    protected void idocParamTextFieldUpdated(Document eventDocument) {
		// Any parse failure below is caught.
		try {
			// Check values of each text box against current parameters
			if (this.probParams.equals(
						     Double.parseDouble(this.idocMinPTextField.getText()),
						     Double.parseDouble(this.idocMaxPTextField.getText())))
			{
				// if all the same, disable update button
				this.updateIdocParametersButton.setEnabled(false);
			} else {
				// if at least one is different, enable update button
				this.updateIdocParametersButton.setEnabled(true);
			}
		} catch (NumberFormatException nfe) {
			// Either bound failing to parse disables Update.
			this.updateIdocParametersButton.setEnabled(false);
		}
	}
	
	/**
	 * Runs for tab 2 or 3 and reads all nine fields of the selected slot, which both robust tabs
	 * fill. Update is enabled only when all nine parse and robustParams reports them unequal.
	 */
	protected void robustParamTextFieldUpdated(Document eventDocument) {
		// The selected tab, 2 or 3 here.
		int index = this.tabbedPane.getSelectedIndex();
		
		// Any parse failure below is caught.
		try {
			// Check values of each text box against current parameters
			if (this.robustParams.equals(
							   Double.parseDouble(this.c00TextField[index].getText()),
							   Double.parseDouble(this.c01TextField[index].getText()),
							   Double.parseDouble(this.c10TextField[index].getText()),
							   Double.parseDouble(this.c11TextField[index].getText()),
				 			   Double.parseDouble(this.pTextField[index].getText()),
				 			   Double.parseDouble(this.alphaTextField[index].getText()),
				 			   Double.parseDouble(this.betaTextField[index].getText()),
				 			   Double.parseDouble(this.uTextField[index].getText()),
				 			   Double.parseDouble(this.lTextField[index].getText())))
			   
			{
				// if all the same, disable update button
				this.updateParametersButton[index].setEnabled(false);
			} else {
				// if at least one is different, enable update button
				this.updateParametersButton[index].setEnabled(true);
			}
		} catch (NumberFormatException nfe) {
			// Any of the nine fields failing to parse disables Update.
			this.updateParametersButton[index].setEnabled(false);
		}
	}

	/**
	 * A click may change the zoom level, so the zoom controls are re-synced.
	 */
	public void chartMouseClicked(ChartMouseEvent chartEvent) {
		// Zoom buttons re-synced after a click.
		this.setZoomButtonEnabled();
	}

	/**
	 * Runs on every mouse movement over a chart, so the zoom-state check happens very often.
	 */
	public void chartMouseMoved(ChartMouseEvent chartEvent) {
		// Zoom buttons re-synced after each move.
		this.setZoomButtonEnabled();
	}
	
	/**
	 * Asks for a file, then, if points already exist, asks whether to merge or overwrite. It reads
	 * the file into baseDataSeries, and the derived series follow from that model. Any read or
	 * format error is shown in one dialog at the end.
	 */
	protected void openDataFile() {
		// A new chooser is made on each call.
		JFileChooser fc = new JFileChooser();
		// Set only when the user approves a file.
		File dataFile = null;
		
		// Open Dialog to Request a File
		int result = fc.showOpenDialog(this.mainWindow);
		
		// Cancel or closing the chooser returns before anything changes.
		if (result == JFileChooser.APPROVE_OPTION) {
			// The file the user approved.
			dataFile = fc.getSelectedFile();
		} else
			return;
		
		// Stays null unless reading fails; a non-null value triggers the error dialog.
		String errorMessage = null;
		
		// The merge prompt appears only when at least one point already exists.
		int numExistingCoords = this.baseDataSeries.getItemCount();
		if (numExistingCoords > 0) {
			// Options to Merge or Overwrite
			String[] options = { "Merge", "Overwrite", "Cancel" };
			// Returns the index of the chosen option, or CLOSED_OPTION (-1) if the dialog is
			// closed. With this option array, Merge is 0 (YES_OPTION), Overwrite is 1 (NO_OPTION),
			// and Cancel is 2.
			int choice = JOptionPane.showOptionDialog(this.mainWindow, 
															   "" + numExistingCoords + " coordinates have already been entered.\n\n" + 
															   "Would you like to merge the existing data with the contents of the file,\n" +
															   dataFile.getName() + ", or overwrite the old data?", 
															   "Data Already Loaded", 
															   JOptionPane.YES_NO_CANCEL_OPTION, 
															   JOptionPane.QUESTION_MESSAGE,
															   null,
															   options, 
															   options[0]
			);
			
			// Branches on the returned option index.
			switch (choice) {
				// Index 0, Merge: keep the existing points and add the file's points to them.
				case JOptionPane.YES_OPTION:
					// Merge: Don't need to do anything if they chose to merge
					break;
				
				// Index 1, Overwrite.
				case JOptionPane.NO_OPTION:
					// Overwrite: Clear dataset since they chose to overwrite
					this.baseDataSeries.clear();
					// The clear runs before the file is read, so a failed read after Overwrite
					// does not restore the old points.
					break;
				
				// Cancel (2) and a closed dialog (-1) both land here and leave the data untouched.
				default:
					// Do nothing if the user chose to cancel or closed the dialog
					return;
			}
		}
		
		// A new reader for each open.
		BasicXYDataReader reader = new BasicXYDataReader();
		
		try {
			// canRead is checked first; a file it rejects produces the format message without
			// reading.
			if (reader.canRead(dataFile)) {
				// Points go straight into the model behind the list.
				reader.readFile(dataFile, this.baseDataSeries);
			} else {
				// Error message on what error occured during reading attempt
				errorMessage = "Error: The file, " + dataFile.getName() + ", is not in a\n"+
							   "format recognized by ROC Analyzer.";
			}
		} catch (IOException ioe) {
			// Error message on what error occured during reading attempt
			errorMessage = "An I/O error occured when trying to read\n" +
						   "the file, "+dataFile.getName() + ": " + ioe.getMessage();
		}
		
		// One dialog reports whichever error was recorded.
		if (errorMessage != null) {
			// Modal error dialog titled "Open Data File Error".
			JOptionPane.showMessageDialog(this.mainWindow, errorMessage, "Open Data File Error", JOptionPane.ERROR_MESSAGE);
			
			
		}
	}

	/**
	 * Saves only the chart on the selected tab; an IOException from the panel becomes an error
	 * dialog.
	 */
	protected void saveGraph() {
		try {
			// The selected tab picks which chart is saved.
			int index = this.tabbedPane.getSelectedIndex();
			// The panel's own save dialog handles the file choice.
			this.chartPane[index].doSaveAs();
		} catch (IOException ioe) {
			// Error dialog shown when the save throws.
			JOptionPane.showMessageDialog(this.mainWindow, 
						"An I/O error occured while trying to save the chart.", 
						"Save Error", 
						JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Prints only the selected tab's chart through the panel's print job.
	 */
	protected void printGraph() {
		// The selected tab picks which chart is printed.
		int index = this.tabbedPane.getSelectedIndex();
		// The panel handles the print dialog itself.
		this.chartPane[index].createChartPrintJob();
	}

	
	/**
	 * Ends the JVM with the given status: 0 from the Quit item, -1 after a document read failure.
	 */
	protected void quit(int exitStatus) {
		// Ends the process immediately.
		System.exit(exitStatus);
	}
	
	/**
	 * Adds a blank point through the model and selects row 0. The code relies on addNew placing
	 * the new item there, which XYTextFieldUpdated also assumes for a fresh item. Selecting it
	 * fires valueChanged, which loads and enables the editors before focus moves to X.
	 */
	protected void addNewCoordinate() {
		// The model creates the blank point.
		this.baseDataSeries.addNew();
		// Selection fires valueChanged, which fills and enables the editors.
		this.dataList.setSelectedIndex(0);
		// Scrolls the list back to the top row.
		this.dataList.ensureIndexIsVisible(0);
		// Focus goes to X so the user can type at once.
		this.XTextField.grabFocus();
	}
	
	/**
	 * Removes every selected row, one at a time, always taking the lowest selected index. The loop
	 * ends only because the list's selection shrinks as model rows are removed. With rows 2 and 5
	 * selected, row 2 goes first, and the other selected row moves up before the next pass.
	 */
	protected void removeSelectedCoordinates() {
		
		// Repeats until no row is selected.
		while (! this.dataList.isSelectionEmpty()) {
			// Removes the lowest selected row on each pass.
			this.baseDataSeries.removeElementAt(this.dataList.getSelectedIndices()[0]);
		}
		
		// Makes sure no selection is left behind.
		this.dataList.clearSelection();
	}
	
	/**
	 * Replaces the selected point with the typed X and Y, each capped at 1. The old point is
	 * removed before the new one is added. If the series refuses the add, the existing point at
	 * that X takes the new Y. Example: points (0.3,0.6) and (0.5,0.7), and the first is edited to
	 * (0.5,0.9). (0.3,0.6) is removed, the add fails, and (0.5,0.7) becomes (0.5,0.9). The list
	 * then selects the row found by indexOf for the new X.
	 */
	protected void updateSelectedCoordinate() {
		// If the update button is not enabled, then do nothing
		if (! this.updateDataItemButton.isEnabled())
			return;
		
		// Get information for newly typed coordinate
		int[] selectedIndices = this.dataList.getSelectedIndices();
		// The enabled button guarantees both texts parsed a moment ago, so new Double() is given
		// numeric text here.
		FormattedXYDataItem newItem = new FormattedXYDataItem(
			fixGreaterThanOne(new Double(this.XTextField.getText())),
			fixGreaterThanOne(new Double(this.YTextField.getText()))
		);
		
		// Update actual dataset coordinate 
		this.baseDataSeries.removeElementAt(selectedIndices[0]);
		try {
			this.baseDataSeries.add(newItem);
		} catch (SeriesException se) {
			// A point already stands at this x: it takes the new y
			this.baseDataSeries.update(newItem.getX(), newItem.getY());
		}
		
		// The row is looked up by X again, since the point's position in the series may differ
		// from the old row.
		int i = this.baseDataSeries.indexOf(newItem.getX());
		// Selecting the row fires valueChanged and reloads the editors.
		this.dataList.setSelectedIndex(i);
		// Scrolls to the updated row.
		this.dataList.ensureIndexIsVisible(i);
	}
	
	/**
	 * Caps a value at 1 by returning the shared doubleOne; only the upper bound is checked.
	 * Example: 1.4 returns 1.0, while 0.7, -0.2 and NaN come back unchanged, since NaN > 1.0 is
	 * false.
	 */
	protected Double fixGreaterThanOne(Double val) {
		// Only values above 1 are replaced.
		if (val > 1.0)
			return doubleOne;
		// Everything else passes through as is.
		return val;
	}
	
	/**
	 * Zooms the selected tab's chart, then re-syncs the zoom controls with its new level.
	 */
	protected void zoomInChart() {
		// The selected tab picks the chart.
		int index = this.tabbedPane.getSelectedIndex();
		// Zooms both axes together.
		this.chartPane[index].zoomInBoth();
		// Controls follow the new zoom level.
		this.setZoomButtonEnabled();
	}
	
	/**
	 * Zooms out the selected tab's chart, then re-syncs the controls; back at level 0 they disable
	 * again.
	 */
	protected void zoomOutChart() {
		// The selected tab picks the chart.
		int index = this.tabbedPane.getSelectedIndex();
		// Zooms out on both axes.
		this.chartPane[index].zoomOutBoth();
		// Controls follow the new zoom level.
		this.setZoomButtonEnabled();
	}
	
	/**
	 * Resets the selected chart to its default view and re-syncs the controls.
	 */
	protected void zoomToFullSizeChart() {
		// The selected tab picks the chart.
		int index = this.tabbedPane.getSelectedIndex();
		// Returns the chart to its default view.
		this.chartPane[index].setDefaultView();
		// Controls follow the reset.
		this.setZoomButtonEnabled();
	}
	
	/**
	 * Hands the selected chart to its panel's custom zoom, then re-syncs the controls.
	 */
	protected void zoomChartCustom() {
		// The selected tab picks the chart.
		int index = this.tabbedPane.getSelectedIndex();
		// The panel runs its custom zoom.
		this.chartPane[index].zoomCustom();
		// Controls follow the new zoom level.
		this.setZoomButtonEnabled();
	}
	
    /**
     * Relabels the selected tab's x axis and passes oneMinus to every group on that tab. Every
     * entry is cast to IdocXYSeriesGroup. That holds because only the radio buttons on tabs 1 and
     * 3 call this, and those tabs list only such groups.
     */
    protected void updateXAxis(boolean oneMinus, String xLabel) {
    	// The selected tab, 1 or 3 here.
    	int index = this.tabbedPane.getSelectedIndex();
        // New label for the x axis.
        this.xAxis[index].setLabel(xLabel);
        
        for (int i=0; i<this.showables[index].size(); ++i) {
        	((IdocXYSeriesGroup)this.showables[index].get(i)).setOneMinus(oneMinus);
        }
    }
	
	/**
	 * Enables zoom-out and full-size for the selected tab, and the shared menu items, only when
	 * its chart's zoom level is above 0. Other tabs' buttons are left as they were until their tab
	 * is selected and stateChanged re-runs this.
	 */
	protected void setZoomButtonEnabled() {
		// The selected tab picks which chart's zoom level is read.
		int index = this.tabbedPane.getSelectedIndex();
		
		// Level 0 or below counts as full size.
		if (this.chartPane[index].getZoomLevel() <= 0) {
			// The tab's zoom-out button is switched off.
			this.zoomOutButton[index].setEnabled(false);
			// The tab's full-size button is switched off.
			this.zoomToFullSizeButton[index].setEnabled(false);
			// The shared zoom-out menu item is switched off.
			this.zoomOutMenuItem.setEnabled(false);
			// The shared full-size menu item is switched off.
			this.zoomToFullSizeMenuItem.setEnabled(false);
		} else {
			// Zoomed in: zoom-out is available.
			this.zoomOutButton[index].setEnabled(true);
			// Zoomed in: full size is available.
			this.zoomToFullSizeButton[index].setEnabled(true);
			// The shared zoom-out menu item is switched on.
			this.zoomOutMenuItem.setEnabled(true);
			// The shared full-size menu item is switched on.
			this.zoomToFullSizeMenuItem.setEnabled(true);
		}
	}
	
	/**
	 * Applies tab 0's five fields to costParams. A disabled button means there is nothing new to
	 * apply, so the call returns early. IllegalArgumentException covers both parse failures and
	 * rejections from update. The message is shown and the button stays enabled for another try.
	 */
	protected void updateRocParameters() {
		// Slot of the selected tab, which is 0 here.
		int index = this.tabbedPane.getSelectedIndex();
		
		// Early return when nothing has changed.
		if (! this.updateParametersButton[index].isEnabled())
			return;
		
		// Update Cost Parameters Object
		try {
			// Parse and store all five values together.
			this.costParams.update(
				   Double.parseDouble(this.c00TextField[index].getText()),
				   Double.parseDouble(this.c01TextField[index].getText()),
				   Double.parseDouble(this.c10TextField[index].getText()),
				   Double.parseDouble(this.c11TextField[index].getText()),
				   Double.parseDouble(this.pTextField[index].getText()));
			// After a successful update the fields equal costParams, so Update goes back to
			// disabled.
			this.updateParametersButton[index].setEnabled(false);
		} catch (IllegalArgumentException iae) {
			// The exception's message is shown in an error dialog.
			JOptionPane.showMessageDialog(this.mainWindow, iae.getMessage(), "Update Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Applies the two B-ROC bounds to probParams, with the same early return and error dialog as
	 * the ROC update.
	 */
	protected void updateIdocParameters() {
		// Early return when nothing has changed.
		if (! this.updateIdocParametersButton.isEnabled())
			return;
		
		// Update IDOC Curve parameters
		try {
			// Both bounds are passed together.
			this.probParams.update(
				   Double.parseDouble(this.idocMinPTextField.getText()),
				   Double.parseDouble(this.idocMaxPTextField.getText()));
            // Disabled again once the bounds are stored.
            this.updateIdocParametersButton.setEnabled(false);
		} catch (IllegalArgumentException iae) {
			// Error dialog with the exception's message.
			JOptionPane.showMessageDialog(this.mainWindow, iae.getMessage(), "Update Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Applies the selected robust tab's nine fields to robustParams. It then writes the stored
	 * values into the other robust tab's fields, 2 to 3 or 3 to 2, so both tabs show the same
	 * parameters. The copy runs whether or not the update succeeded, and it uses Double.toString.
	 * Those setText calls fire document events that textFieldChanged checks against the selected
	 * tab's fields, not the copied ones.
	 */
	protected void updateRobustParameters() {
		// Update Cost Parameters Object
		int index = this.tabbedPane.getSelectedIndex();
		
		// Early return when nothing has changed.
		if (! this.updateParametersButton[index].isEnabled())
			return;
		
		// Parse failures and rejections are both caught below.
		try {
			// All nine values are passed at once.
			this.robustParams.update(
				   Double.parseDouble(this.c00TextField[index].getText()),
				   Double.parseDouble(this.c01TextField[index].getText()),
				   Double.parseDouble(this.c10TextField[index].getText()),
				   Double.parseDouble(this.c11TextField[index].getText()),
				   Double.parseDouble(this.pTextField[index].getText()),
				   Double.parseDouble(this.alphaTextField[index].getText()),
				   Double.parseDouble(this.betaTextField[index].getText()),
				   Double.parseDouble(this.uTextField[index].getText()),
				   Double.parseDouble(this.lTextField[index].getText()));
			// Disabled again once the values are stored.
			this.updateParametersButton[index].setEnabled(false);
		} catch (IllegalArgumentException iae) {
			// Error dialog with the exception's message.
			JOptionPane.showMessageDialog(this.mainWindow, iae.getMessage(), "Update Error", JOptionPane.ERROR_MESSAGE);
		}
		
		// Also update robust parameters panel on other tab
		int otherIndex = (index == 2) ? 3 : 2;
		
		// Double.toString may format differently from P_FORMAT and COST_FORMAT; for example, 0.1
		// is written as "0.1".
		this.c00TextField[otherIndex].setText(Double.toString(this.robustParams.getC00()));
		// Copies C01 to the other tab.
		this.c01TextField[otherIndex].setText(Double.toString(this.robustParams.getC01()));
		// Copies C10 to the other tab.
		this.c10TextField[otherIndex].setText(Double.toString(this.robustParams.getC10()));
		// Copies C11 to the other tab.
		this.c11TextField[otherIndex].setText(Double.toString(this.robustParams.getC11()));
		// Copies P to the other tab.
		this.pTextField[otherIndex].setText(Double.toString(this.robustParams.getP()));
		// Copies alpha to the other tab.
		this.alphaTextField[otherIndex].setText(Double.toString(this.robustParams.getAlpha()));
		// Copies beta to the other tab.
		this.betaTextField[otherIndex].setText(Double.toString(this.robustParams.getBeta()));
		// Copies u to the other tab.
		this.uTextField[otherIndex].setText(Double.toString(this.robustParams.getU()));
		// Copies l to the other tab.
		this.lTextField[otherIndex].setText(Double.toString(this.robustParams.getL()));
	}
	
	/**
	 * Shows or hides a graph on the selected tab's plot. An Updatable graph has live updating
	 * switched to match visibility and is updated once on showing, since it was not updating while
	 * hidden. A ShowHide graph gets its real dataset and renderer back at its plot index, or the
	 * empty dataset when hidden. The renderer stays in place while it is hidden.
	 */
	protected void showGraph(Object graph, boolean visible) {
		// The selected tab's plot receives the change.
		int index = this.tabbedPane.getSelectedIndex();
		
		// Live update is toggled only for graphs that implement Updatable.
		if (graph instanceof Updatable) {
			// Cast once, then reused.
			Updatable g = (Updatable)graph;
			// Live updates follow visibility.
			g.setLiveUpdateEnabled(visible);
			if (visible)
				g.update();
		}
		
		 // ShowHide graphs are swapped in or out at their own plot index.
		 if (graph instanceof ShowHide) {
			 // Cast once, then reused.
			 ShowHide g = (ShowHide)graph;
			 if (visible) {
				 // The real dataset goes back at the graph's plot index.
				 this.chartPlot[index].setDataset(g.getPlotIndex(), g.getDataset());
		  		 // The renderer is set again along with the dataset.
		  		 this.chartPlot[index].setRenderer(g.getPlotIndex(), g.getRenderer());
			 } else {
				 // Hiding swaps in the empty dataset; the renderer stays.
				 this.chartPlot[index].setDataset(g.getPlotIndex(), g.getEmptyDataset());
			 }
		 }
	}
}
