/*
 * Builds and runs the main Swing window of an ROC analysis tool: an editable list of (x, y) points
 * beside four tabbed JFreeChart views for ROC, B-ROC, robust ROC and robust B-ROC curves.
 * CreateAndShowGUI first builds the parameter models and a chain of series, each taking the
 * previous one as input, starting from the base point series. It then builds the four tabs in
 * order, so the selected tab index doubles as the index into every per-chart array. This one
 * object listens to every widget and routes events by action command, event source or selected
 * tab. Parameter edits only enable an Update button; pressing it pushes the parsed values into the
 * shared models.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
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
 * One window controller that serves as the action, list, document, item, chart-mouse and
 * tab-change listener for all of its own widgets, so most handlers first work out which widget or
 * tab an event belongs to.
 */
public class Interface implements
    ActionListener,
    ListSelectionListener,
    DocumentListener,
    ItemListener,
    ChartMouseListener,
    ChangeListener
{
  /**
   * Its selected index is used as the chart index by nearly every handler, so tab order must match
   * the order of the per-chart arrays.
   */
  private JTabbedPane tabbedPane;
  /**
   * Parameter models shared by the series and the text-change handlers: costParams drives tab 0,
   * probParams tab 1, and robustParams both robust tabs.
   */
  private CostParameters costParams;
  private ProbParameters probParams;
  private RobustCostParameters robustParams;
  /**
   * For each chart, the series drawn on its plot; setupChartPanel walks the list to register
   * datasets, and updateXAxis casts every entry of lists 1 and 3 to IdocXYSeriesGroup.
   */
  @SuppressWarnings("unchecked")
  private List[] showables = new List[4]; 
  
  /**
   * Holds the user's points and also serves as the JList model; every other series is built from
   * it directly or through the convex hull.
   */
  private XYSeriesListModel baseDataSeries;
  /**
   * Convex hull of baseDataSeries; it is the input of the expected-cost series, the optimal B-ROC
   * group and the robust chain.
   */
  private AbstractProcessedXYSeries convexHullSeries;
  private ExpectedCostXYSeries expectedCostSeries;
  private IdocXYSeriesGroup idocEmpiricalGroup;
  private IdocXYSeriesGroup idocOptimalGroup;
  /**
   * Robust points derived from the convex hull under robustParams; optimalRobustRocSeries is their
   * own convex hull and feeds the robust expected-cost and robust B-ROC groups.
   */
  private RobustRocSeries robustRocSeries;
  private AbstractProcessedXYSeries optimalRobustRocSeries;
  private RobustExpectedCostSeriesGroup robustExpectedCostGroup;
  private IdocXYSeriesGroup robustIdocOptimalGroup;
  
  /**
   * Four slots per array, one per tab in the order tabs are added: 0 ROC, 1 B-ROC, 2 robust ROC, 3
   * robust B-ROC.
   */
  private NumberAxis[] xAxis = new NumberAxis[4];
  private NumberAxis[] yAxis = new NumberAxis[4];
  private XYPlot[] chartPlot = new XYPlot[4];
  private JFreeChart[] chart = new JFreeChart[4];
  private MouseMoveChartPanel[] chartPane = new MouseMoveChartPanel[4];
  
  //main UI Elements
  private JFrame mainWindow = null;
  private JMenuBar mainMenu = null;
  /**
   * Rows map to baseDataSeries items; while getShowNewItem() is true the handlers treat row 0 as
   * the new-item row and shift series positions down by one.
   */
  private JList dataList = null;
  private JButton addDataItemButton = null;
  private JButton removeDataItemButton = null;
  private JButton updateDataItemButton = null;
  /**
   * Coordinate editor for the single selected point; disabled and blank whenever zero or several
   * rows are selected.
   */
  private JFormattedTextField XTextField = null;
  private JFormattedTextField YTextField = null;
  private JCheckBox mainDataCheckBox = null;
  private JCheckBox convexHullCheckBox = null;
  private JCheckBox expectedCostCheckBox = null;
  /**
   * Zoom buttons exist once per chart, but the three View menu zoom items are shared by all tabs,
   * so setZoomButtonEnabled resets them for whichever chart is selected.
   */
  private JButton[] zoomInButton = new JButton[4];
  private JButton[] zoomOutButton = new JButton[4];
  private JButton[] zoomToFullSizeButton = new JButton[4];
  private JMenuItem zoomInMenuItem = null;
  private JMenuItem zoomOutMenuItem = null;
  private JMenuItem zoomToFullSizeMenuItem = null;
  
  /**
   * Only slots for tabs with a parameter panel are filled: tab 0 has p and the four costs but no
   * alpha, beta, u or l; tab 1 has none; tabs 2 and 3 have all nine.
   */
  private JFormattedTextField[] c00TextField = new JFormattedTextField[4];
  private JFormattedTextField[] c01TextField = new JFormattedTextField[4];
  private JFormattedTextField[] c10TextField = new JFormattedTextField[4];
  private JFormattedTextField[] c11TextField = new JFormattedTextField[4];
  private JFormattedTextField[] pTextField   = new JFormattedTextField[4];
  private JFormattedTextField[] uTextField   = new JFormattedTextField[4];
  private JFormattedTextField[] lTextField   = new JFormattedTextField[4];
  private JFormattedTextField[] alphaTextField = new JFormattedTextField[4];
  private JFormattedTextField[] betaTextField = new JFormattedTextField[4];
  
  /**
   * Read-only readout handed to expectedCostSeries in CreateAndShowGUI so the series can write its
   * value there.
   */
  private JTextField expectedCostTextField = null;
  private JButton[] updateParametersButton = new JButton[4];
  private JCheckBox empiricalIdocCheckBox = null;
  private JCheckBox optimalIdocCheckBox = null;
  /**
   * B-ROC range fields, which exist only on tab 1 and are read directly rather than by tab index.
   */
  private JFormattedTextField idocMinPTextField = null;
  private JFormattedTextField idocMaxPTextField = null;
  private JButton updateIdocParametersButton = null;
  private JCheckBox robustRocCheckBox = null;
  private JCheckBox optimalRobustRocCheckBox = null;
  private JCheckBox robustExpectedCostCheckBox = null;
  
  private ImageIcon zoomInIcon = null;
  private ImageIcon zoomOutIcon = null;
  private ImageIcon zoomToFullSizeIcon = null;
  private int zoomLevel = 0;
  
  /**
   * Modifier used by every accelerator: the Command mask on Mac, Control elsewhere.
   */
  protected final int META_KEY;
  /**
   * Null on Mac, which leaves the File menu with no quit entry; Windows gets "Exit" and other
   * systems get "Quit" with a Q mnemonic and accelerator.
   */
  protected final JMenuItem QUIT_MENU_ITEM;
  
  /**
   * The value fixGreaterThanOne returns in place of anything above 1.
   */
  private static Double doubleOne = new Double(1);
  
  public static final Toolkit toolkit = Toolkit.getDefaultToolkit();
  /**
   * Custom cursors built once when the class loads, from images looked up through the class's
   * resource path, each with its hot spot at (15,15).
   */
  public final static Cursor HAND_OPEN_CURSOR =
      toolkit.createCustomCursor(new ImageIcon(
          Interface.class.getResource("images/grab.gif")).getImage(),
          new Point(15,15), "Hand Open");
  public final static Cursor HAND_GRAB_CURSOR =
    toolkit.createCustomCursor(new ImageIcon(
        Interface.class.getResource("images/grabbing.gif")).getImage(),
        new Point(15,15), "Hand Grabbing");
  public final static Cursor RESIZE_CURSOR =
      Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
  
  /**
   * Action commands carried by the buttons, menu items and fields; actionPerformed dispatches on
   * string equality alone.
   */
  public static final String OPEN_DATA = "OPEN_DATA";
  public static final String SAVE_GRAPH = "SAVE_GRAPH";
  public static final String PRINT_GRAPH = "PRINT_GRAPH";
  public static final String QUIT = "QUIT";
  public static final String ADD_DATA = "ADD_DATA";
  public static final String REMOVE_DATA = "REMOVE_DATA";
  public static final String UPDATE_DATA = "UPDATE_DATA";
  public static final String ZOOM_IN = "ZOOM_IN";
  public static final String ZOOM_OUT = "ZOOM_OUT";
  public static final String ZOOM_TO_FULL_SIZE = "ZOOM_TO_FULL_SIZE";
  public static final String ZOOM_CUSTOM = "ZOOM_CUSTOM";
  public static final String UPDATE_ROC_PARAMETERS = "UPDATE_ROC_PARAMETERS";
  public static final String UPDATE_IDOC_PARAMETERS = "UPDATE_IDOC_PARAMETERS";
  public static final String UPDATE_ROBUST_PARAMETERS =
      "UPDATE_ROBUST_PARAMETERS";
  /**
   * Commands of the two x-axis mode radio buttons on the B-ROC tabs.
   */
  public static final String SET_PPV = "SET_PPV";
  public static final String UNSET_PPV = "UNSET_PPV";
  
  public static final String ZOOM_IN_DESCRIPTION = "Zoom in on the chart";
  public static final String ZOOM_OUT_DESCRIPTION = "Zoom out from the chart";
  public static final String ZOOM_TO_FULL_SIZE_DESCRIPTION =
      "Zoom the chart to its full size";
  
  public static final String P_OF_INTRUSION_DESCRIPTION =
      "Probability of Intrusion";
  /**
   * B-ROC x-axis labels; both B-ROC charts start with PPV_LABEL and updateXAxis switches between
   * the two.
   */
  public static final String MINUS_PPV_LABEL = "P( Intrusion | Alarm )";
  public static final String PPV_LABEL = " P( No Intrusion | Alarm )";
  
  /**
   * Only chooses platform keys and loads the zoom icons; no window exists until CreateAndShowGUI
   * runs. Every branch below must assign both final fields.
   */
  public Interface()
  {
    // Substring matches on the lower-cased os.name; anything matching neither "mac" nor "windows"
    // falls to the last branch.
    String osName = System.getProperty("os.name").toLowerCase();
    if( osName.indexOf("mac") != -1 )
    {
      META_KEY = InputEvent.META_MASK;
      QUIT_MENU_ITEM = null;
    }
    else if( osName.indexOf("windows") != -1 )
    {
      META_KEY = InputEvent.CTRL_MASK;
      QUIT_MENU_ITEM = new JMenuItem( "Exit" );
    }
    else
    {
      META_KEY = InputEvent.CTRL_MASK;
      QUIT_MENU_ITEM = new JMenuItem( "Quit" );
      QUIT_MENU_ITEM.setMnemonic( KeyEvent.VK_Q );
      QUIT_MENU_ITEM.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_Q, META_KEY ) );
    }
    
    // The mrj.version property exists on Apple's Java runtimes; apple.laf.useScreenMenuBar moves
    // the JMenuBar into the system menu bar, and it is set here, before any frame is built.
    if( System.getProperty("mrj.version" ) != null )
      System.setProperty( "apple.laf.useScreenMenuBar", "true" );
    
    // One icon of each kind, shared by the zoom buttons of all four charts.
    zoomInIcon = new ImageIcon( getClass().getResource("images/zoom_in.png") );
    zoomOutIcon = new ImageIcon( getClass().getResource("images/zoom_out.png") );
    zoomToFullSizeIcon = new ImageIcon(
        getClass().getResource("images/zoom_to_fit.png") );
  }
  
  /**
   * Builds the window in a fixed order: models, series, showables lists, menus, data panel, then
   * the four tabs. Models come first because the list, charts and expected-cost field bind to
   * them, and showables[i] must be filled before setupChartPanel reads it for chart i.
   */
  public void CreateAndShowGUI()
  {
    //GUI objects
    JFrame.setDefaultLookAndFeelDecorated( true );
    
    //create our JFrame, JMenu and JMenuItems, and Panels
    mainWindow = new JFrame( "IDS analyzer" );
    // Closing the window ends the JVM, the same effect as the Quit item.
    mainWindow.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    
    //create cost param model
    costParams = new CostParameters();
    // probParams serves only the plain B-ROC tab; robustParams serves both robust tabs, including
    // the robust B-ROC group.
    probParams = new ProbParameters();
    robustParams = new RobustCostParameters();
    
    //create empty data series models
    baseDataSeries = new XYSeriesListModel( "Empirical ROC", true, false, 1 );
    //"sort" the convex hull
    convexHullSeries = new ConvexHullXYSeries( "Optimal ROC", baseDataSeries,
        0 );
    //create expected cost line on the convex hull
    expectedCostSeries = new ExpectedCostXYSeries( "Expected Cost",
        convexHullSeries, costParams, 2 );
    //list of series to show, and their order (dataset index 0 is shown first)
    showables[0] = new ArrayList();
    // List order fixes the order setupChartPanel registers datasets, but where each series draws
    // is set by its getPlotIndex() value, not by its list position.
    showables[0].add( convexHullSeries );
    showables[0].add( baseDataSeries );
    showables[0].add( expectedCostSeries );
    
    //create b-roc series
    idocEmpiricalGroup = new IdocXYSeriesGroup( baseDataSeries, probParams,
        "Empirical", 1 );
    // Both B-ROC groups read the same probParams, one over the raw points and one over the convex
    // hull.
    idocOptimalGroup = new IdocXYSeriesGroup( convexHullSeries, probParams,
        "Optimal", 0 );
    // Live updates start on only for the optimal group, whose checkbox starts checked; other
    // Updatable series get live updates switched with their boxes by showGraph.
    idocOptimalGroup.setLiveUpdateEnabled( true );
    showables[1] = new ArrayList();
    showables[1].add( idocOptimalGroup );
    showables[1].add( idocEmpiricalGroup );
    
    //create robust roc series
    robustRocSeries = new RobustRocSeries( "Empirical Robust ROC",
        convexHullSeries, robustParams, 1 );
    // Robust chain: robust points from the ROC hull, then their hull, then the robust
    // expected-cost group built on that hull, all reading robustParams.
    optimalRobustRocSeries = new ConvexHullXYSeries( "Optimal Robust ROC",
        robustRocSeries, 0 );
    robustExpectedCostGroup = new RobustExpectedCostSeriesGroup(
        optimalRobustRocSeries, robustParams, 2 );
    showables[2] = new ArrayList();
    showables[2].add( optimalRobustRocSeries );
    showables[2].add( robustRocSeries );
    showables[2].add( robustExpectedCostGroup );
    
    //create robust b-roc series
    robustIdocOptimalGroup = new IdocXYSeriesGroup( optimalRobustRocSeries,
        robustParams, "Optimal Robust", 0 );
    // Live from the start because this group is the only series on the robust B-ROC tab, which has
    // no show checkboxes to turn it on.
    robustIdocOptimalGroup.setLiveUpdateEnabled( true );
    showables[3] = new ArrayList();
    showables[3].add( robustIdocOptimalGroup );
    
    //create and setup the main menu bar
    mainMenu = new JMenuBar();
    
    //create and setup the File menu
    JMenu fileMenu = new JMenu( "File" );
      fileMenu.setMnemonic( KeyEvent.VK_F );
      fileMenu.getAccessibleContext().setAccessibleDescription(
          "The menu used for opening data files, saving images, and quitting" +
          " the program" );
      mainMenu.add( fileMenu );
    
    // Combined with META_KEY, this is Command-O on Mac and Ctrl-O elsewhere.
    JMenuItem menuItem = new JMenuItem( "Open Data File..." );
      menuItem.setMnemonic( KeyEvent.VK_O );
      menuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_O, META_KEY ) );
      menuItem.getAccessibleContext().setAccessibleDescription(
          "Open a file containing the x and y coordinates on an ROC curve for" +
          " display and processing" );
      menuItem.setActionCommand( OPEN_DATA );
      menuItem.addActionListener( this );
      fileMenu.add( menuItem );
      
      fileMenu.addSeparator();
      
    menuItem = new JMenuItem( "Save Graph As..." );
      menuItem.setMnemonic( KeyEvent.VK_S );
      menuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_S, META_KEY ) );
      menuItem.getAccessibleContext().setAccessibleDescription(
          "Save the graph as an image" );
      menuItem.setActionCommand( SAVE_GRAPH );
      menuItem.addActionListener( this );
      fileMenu.add( menuItem );
      
    menuItem = new JMenuItem( "Print Graph..." );
      menuItem.setMnemonic( KeyEvent.VK_P );
      menuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_P, META_KEY ) );
      menuItem.getAccessibleContext().setAccessibleDescription(
          "Print the graph" );
      menuItem.setActionCommand( PRINT_GRAPH );
      menuItem.addActionListener( this );
      fileMenu.add(menuItem );
      
    // On Mac the item is null, so neither the separator nor a quit entry is added.
    if( QUIT_MENU_ITEM != null )
    {
      fileMenu.addSeparator();
        
      QUIT_MENU_ITEM.getAccessibleContext().setAccessibleDescription(
          "Quit the program" );
      QUIT_MENU_ITEM.setActionCommand( QUIT );
      QUIT_MENU_ITEM.addActionListener( this );
      fileMenu.add( QUIT_MENU_ITEM );
    }
    
    //create and setup the View menu
    JMenu viewMenu = new JMenu( "View" );
      viewMenu.setMnemonic( KeyEvent.VK_V );
      viewMenu.getAccessibleContext().setAccessibleDescription(
          "The menu used for setting which data is shown in the chart and how" +
          " that data is displayed" );
      mainMenu.add( viewMenu );
      
    zoomInMenuItem = new JMenuItem( "Zoom In" );
      zoomInMenuItem.setMnemonic( KeyEvent.VK_I );
      zoomInMenuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_EQUALS, META_KEY ) );
      zoomInMenuItem.getAccessibleContext().setAccessibleDescription(
          ZOOM_IN_DESCRIPTION );
      zoomInMenuItem.setActionCommand( ZOOM_IN );
      zoomInMenuItem.addActionListener( this );
      viewMenu.add( zoomInMenuItem );
      
    zoomOutMenuItem = new JMenuItem( "Zoom Out" );
      zoomOutMenuItem.setMnemonic( KeyEvent.VK_O );
      zoomOutMenuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_MINUS, META_KEY ) );
      zoomOutMenuItem.getAccessibleContext().setAccessibleDescription(
          ZOOM_OUT_DESCRIPTION );
      zoomOutMenuItem.setActionCommand( ZOOM_OUT );
      // Starts disabled because every chart starts unzoomed; setZoomButtonEnabled turns it on once
      // the selected chart's zoom level rises above 0.
      zoomOutMenuItem.setEnabled( false );
      zoomOutMenuItem.addActionListener( this );
      viewMenu.add( zoomOutMenuItem );
      
    zoomToFullSizeMenuItem = new JMenuItem( "Zoom to Full Size" );
      zoomToFullSizeMenuItem.setMnemonic( KeyEvent.VK_F );
      zoomToFullSizeMenuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_F, META_KEY ) );
      zoomToFullSizeMenuItem.getAccessibleContext().setAccessibleDescription(
          ZOOM_TO_FULL_SIZE_DESCRIPTION );
      zoomToFullSizeMenuItem.setActionCommand( ZOOM_TO_FULL_SIZE );
      zoomToFullSizeMenuItem.setEnabled( false );
      zoomToFullSizeMenuItem.addActionListener( this );
      viewMenu.add( zoomToFullSizeMenuItem );
      
    // Never disabled, and like every zoom command it acts on the selected tab's chart.
    menuItem = new JMenuItem( "Zoom Custom..." );
      menuItem.setMnemonic( KeyEvent.VK_Z );
      menuItem.setAccelerator( KeyStroke.getKeyStroke(
          KeyEvent.VK_Z, META_KEY ) );
      menuItem.setActionCommand( ZOOM_CUSTOM );
      menuItem.addActionListener( this );
      viewMenu.add( menuItem );
      
    //setup the main menu for the main window
    mainWindow.setJMenuBar( mainMenu );
      
    //Create and fill the main panel
    JPanel mainPanel = new JPanel();
      // Left to right: the data panel, then the tabbed pane added near the end of this method.
      mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.X_AXIS ) );
      mainPanel.setOpaque( true );
      mainPanel.setBorder( BorderFactory.createEmptyBorder(
          10, //top
          10, //left
          10, //bottom
          10 //right
          ) );
    
    JPanel dataPanel = new JPanel();
      dataPanel.setLayout( new BoxLayout( dataPanel, BoxLayout.Y_AXIS ) );
      
          // The series itself is the list model, so list rows and series items stay in step
          // without copying.
          dataList = new JList( baseDataSeries );
        // Multiple selection lets Remove delete several points at once; the X/Y editor works only
        // with exactly one row selected.
        dataList.setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        dataList.setLayoutOrientation( JList.VERTICAL );
        dataList.addListSelectionListener( this );
       JScrollPane dataScrollPane = new JScrollPane( dataList );
         // The list is at least 100 by 300, prefers 100 by 500, and never grows wider than 200,
         // leaving extra width to the charts.
         dataScrollPane.setMinimumSize( new Dimension( 100, 300 ) );
         dataScrollPane.setPreferredSize( new Dimension( 100, 500 ) );
         dataScrollPane.setMaximumSize( new Dimension( 200, 10000 ) );
       dataPanel.add( dataScrollPane );
       
       JPanel dataButtonPanel = new JPanel();
         dataButtonPanel.setLayout(
             new BoxLayout( dataButtonPanel, BoxLayout.X_AXIS ) );
       
         addDataItemButton = new JButton( "Add" );
           addDataItemButton.setMnemonic( KeyEvent.VK_A );
           addDataItemButton.setActionCommand( ADD_DATA );
           addDataItemButton.setToolTipText(
               "Add a point to the Empirical ROC series" );
           addDataItemButton.addActionListener( this );
         removeDataItemButton = new JButton( "Remove" );
           removeDataItemButton.setMnemonic( KeyEvent.VK_R );
           removeDataItemButton.setActionCommand( REMOVE_DATA );
           removeDataItemButton.setToolTipText(
               "Remove the selected point(s) from the Empirical ROC series" );
           removeDataItemButton.addActionListener( this );
           // Starts disabled; valueChanged enables it whenever at least one row is selected.
           removeDataItemButton.setEnabled( false );
         dataButtonPanel.add( addDataItemButton );
         dataButtonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
         dataButtonPanel.add( removeDataItemButton );
       dataPanel.add( dataButtonPanel );
       
       JPanel editPanel = new JPanel();
         editPanel.setLayout(
             new BoxLayout( editPanel, BoxLayout.X_AXIS ) );
       
         JPanel editFieldsPanel = new JPanel();
           editFieldsPanel.setLayout(
               new BoxLayout( editFieldsPanel, BoxLayout.Y_AXIS ) );
         
           JPanel xRowPanel = new JPanel();
             xRowPanel.setLayout( new BoxLayout( xRowPanel, BoxLayout.X_AXIS ) );
             JLabel xLabel = new JLabel( "X:" );
             // Built with no formatter and no text; valueChanged installs
             // InterfaceHelpers.create01FormatterFactory() and fills it only when one row is
             // selected. It carries UPDATE_DATA, the same command as the Update button.
             XTextField = createFormattedTextField( null, null,
                 "The X value of the currently selected plot", UPDATE_DATA );
               XTextField.setEnabled( false );
           JPanel yRowPanel = new JPanel();
             yRowPanel.setLayout( new BoxLayout( yRowPanel, BoxLayout.X_AXIS ) );
             JLabel yLabel = new JLabel( "Y:" );
             YTextField = createFormattedTextField( null, null,
                 "The Y value of the currently selected plot", UPDATE_DATA );
               YTextField.setEnabled( false );
             // Only XYTextFieldUpdated enables this, when the typed pair differs from the selected
             // point or the new-item row is selected; valueChanged disables it when the selection
             // is not a single row.
             updateDataItemButton = new JButton( "Update" );
               updateDataItemButton.setMnemonic( KeyEvent.VK_U );
               updateDataItemButton.setActionCommand( UPDATE_DATA );
               updateDataItemButton.addActionListener( this );
               updateDataItemButton.setEnabled( false );
           xRowPanel.add( xLabel );
           xRowPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
           xRowPanel.add( XTextField );
           yRowPanel.add( yLabel );
           yRowPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
           yRowPanel.add( YTextField );
         editFieldsPanel.add( xRowPanel );
         editFieldsPanel.add( Box.createRigidArea( new Dimension( 0, 3 ) ) );
         editFieldsPanel.add( yRowPanel );
         editPanel.add( editFieldsPanel );
         editPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
         editPanel.add( updateDataItemButton );
       dataPanel.add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
       dataPanel.add( editPanel );
     //end of dataPanel
     mainPanel.add( dataPanel );
    
    //panel for chart and control widgets (axis labels, zooming, etc.)
    JPanel rocPanel = new JPanel();
      rocPanel.setLayout( new BoxLayout( rocPanel, BoxLayout.Y_AXIS ) );
      // Chart 0 and its zoom buttons are built before the tabbed pane, which matters because
      // adding the first tab fires stateChanged, and that reads chartPane[0] and zoomOutButton[0].
      setupChartPanel( rocPanel, "P( False Alarm )", "P( Detection )", 0 );
      
      JPanel rocZoomPanel = new JPanel();
        rocZoomPanel.setLayout( new BoxLayout( rocZoomPanel, BoxLayout.X_AXIS ) );
        rocZoomPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
      
       JPanel expectedCostRowPanel = new JPanel();
         expectedCostRowPanel.setLayout(
             new BoxLayout( expectedCostRowPanel, BoxLayout.X_AXIS ) );
       JPanel expectedCostPanel = new JPanel();
         expectedCostPanel.setLayout(
             new BoxLayout( expectedCostPanel, BoxLayout.Y_AXIS ) );
         JLabel expectedCostLabel = new JLabel( "Expected Cost: " );
         // Nine columns and a maximum size pinned to the preferred size keep BoxLayout from
         // stretching the readout across the row.
         expectedCostTextField = new JTextField();
           expectedCostTextField.setFont(
               InterfaceHelpers.FormattedTextFieldFont );
           expectedCostTextField.setColumns( 9 );
           expectedCostTextField.setMaximumSize(
               expectedCostTextField.getPreferredSize() );
           expectedCostTextField.setEditable( false );
           expectedCostSeries.setTextField( expectedCostTextField );
         expectedCostRowPanel.add( expectedCostLabel );
         expectedCostRowPanel.add( Box.createRigidArea(
             new Dimension( 5, 0 ) ) );
         expectedCostRowPanel.add( expectedCostTextField );
         expectedCostPanel.add( Box.createRigidArea(
             new Dimension( 0, 4 ) ) );
         expectedCostPanel.add( expectedCostRowPanel );
         expectedCostPanel.add( InterfaceHelpers.createVerticalFiller() );
      rocZoomPanel.add( expectedCostPanel );
      
      // The zoom buttons go into the same row, to the right of the expected-cost readout.
      setupZoomPanel( rocZoomPanel, 0 );
      
      rocPanel.add( rocZoomPanel );
      // Fixes the row's height while leaving its width free, so BoxLayout gives extra vertical
      // space to other parts of the column.
      setFixedHeight( rocZoomPanel );
      
      JPanel rocShowPanel = new JPanel();
        rocShowPanel.setLayout( new BoxLayout( rocShowPanel, BoxLayout.X_AXIS ) );
        rocShowPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
        JPanel rocCheckBoxPanel = new JPanel();
          rocCheckBoxPanel.setLayout(
              new BoxLayout( rocCheckBoxPanel, BoxLayout.Y_AXIS ) );
          JLabel rocShowLabel = new JLabel( "Show:" );
          // Only Optimal ROC starts checked; each box's changes reach itemStateChanged, which maps
          // it to its series and calls showGraph.
          mainDataCheckBox = new JCheckBox( "Empirical ROC", false);
            mainDataCheckBox.setMnemonic( KeyEvent.VK_E );
            mainDataCheckBox.addItemListener( this );
          convexHullCheckBox = new JCheckBox( "Optimal ROC", true );
            convexHullCheckBox.setMnemonic( KeyEvent.VK_O );
            convexHullCheckBox.addItemListener( this );
          expectedCostCheckBox = new JCheckBox( "Expected Cost", false );
            expectedCostCheckBox.setMnemonic( KeyEvent.VK_X );
            expectedCostCheckBox.addItemListener( this );
          rocCheckBoxPanel.add( rocShowLabel );
          rocCheckBoxPanel.add( convexHullCheckBox );
          rocCheckBoxPanel.add( mainDataCheckBox );
          rocCheckBoxPanel.add( expectedCostCheckBox );
        rocShowPanel.add( InterfaceHelpers.createHorizontalFiller() );
        rocShowPanel.add( rocCheckBoxPanel );
        // Tab 0 gets P( Intrusion ) and the cost matrix but no delta fields, all sending
        // UPDATE_ROC_PARAMETERS.
        setupRobustParamsPanel( rocShowPanel, 0, true, false, true,
            UPDATE_ROC_PARAMETERS );
      rocPanel.add( rocShowPanel );
    
      
      
    tabbedPane = new JTabbedPane();
    // Registered before any tab exists, so it also runs when the first addTab selects tab 0.
    tabbedPane.addChangeListener( this );
    
    tabbedPane.addTab(
        "ROC Curves",
        null,
        rocPanel,
        "Contains charts and data plotted on an ROC axis" );
    
    JPanel idocPanel = new JPanel();
      idocPanel.setLayout(
          new BoxLayout( idocPanel, BoxLayout.Y_AXIS ) );
      // The B-ROC chart starts with PPV_LABEL on its x axis, matching the radio button that
      // createAxisLabelToggle leaves selected.
      setupChartPanel(
          idocPanel,
          PPV_LABEL,
          "P( Detection )",
          1 );
      idocPanel.add( Box.createHorizontalGlue() );
      
      JPanel idocZoomPanel = new JPanel();
        idocZoomPanel.setLayout( new BoxLayout( idocZoomPanel, BoxLayout.X_AXIS ) );
        idocZoomPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
      setupZoomPanel( idocZoomPanel, 1 );
      setFixedHeight( idocZoomPanel );
      idocPanel.add( idocZoomPanel );
      
      JPanel idocShowPanel = new JPanel();
        idocShowPanel.setLayout( new BoxLayout( idocShowPanel, BoxLayout.X_AXIS ) );
        idocShowPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
        JPanel idocCheckBoxPanel = new JPanel();
          idocCheckBoxPanel.setLayout(
              new BoxLayout( idocCheckBoxPanel, BoxLayout.Y_AXIS ) );
          JLabel idocShowLabel = new JLabel( "Show:" );
          empiricalIdocCheckBox = new JCheckBox( "Empirical B-ROC", false );
            empiricalIdocCheckBox.setMnemonic( KeyEvent.VK_E );
            empiricalIdocCheckBox.addItemListener( this );
          optimalIdocCheckBox = new JCheckBox( "Optimal B-ROC", true );
            optimalIdocCheckBox.setMnemonic( KeyEvent.VK_O );
            optimalIdocCheckBox.addItemListener( this );
          idocCheckBoxPanel.add( idocShowLabel );
          idocCheckBoxPanel.add( optimalIdocCheckBox );
          idocCheckBoxPanel.add( empiricalIdocCheckBox );
          
          // Puts the x-axis mode buttons under the show checkboxes; their handler acts on the
          // selected tab, which is tab 1 whenever they can be clicked.
          createAxisLabelToggle( idocCheckBoxPanel, 1 );
          
        idocShowPanel.add( InterfaceHelpers.createHorizontalFiller() );
        idocShowPanel.add( idocCheckBoxPanel );
        
      JPanel idocRangePanel = new JPanel();
        idocRangePanel.setLayout( new BoxLayout( idocRangePanel, BoxLayout.X_AXIS ) );
        JPanel idocGridPanel = new JPanel();
          // Zero rows and three columns: a header row (blank, Minimum, Maximum) followed by the P(
          // Intrusion ) row with its two fields.
          GridLayout gridLayout = new GridLayout( 0, 3 );
            gridLayout.setHgap( 5 );
            gridLayout.setVgap( 5 );
          idocGridPanel.setLayout( gridLayout );
          JLabel pIntrusionLabel = new JLabel( "P( Intrusion )" );
            pIntrusionLabel.setToolTipText( "Probability of Intrusion" );
          JLabel minimumLabel = new JLabel( "Minimum" );
            minimumLabel.setVerticalAlignment( JLabel.BOTTOM );
            minimumLabel.setHorizontalAlignment( JLabel.CENTER );
          JLabel maximumLabel = new JLabel( "Maximum" );
            maximumLabel.setVerticalAlignment( JLabel.BOTTOM );
            maximumLabel.setHorizontalAlignment( JLabel.CENTER );
          
          // Both range fields start from ProbParameters' defaults formatted with P_FORMAT and send
          // UPDATE_IDOC_PARAMETERS, like the Update button beside them.
          idocMinPTextField = createFormattedTextField(
              InterfaceHelpers.create01FormatterFactory(),
              ProbParameters.P_FORMAT.format( ProbParameters.DEFAULT_MIN_P ),
              "Minimum Probability of Intrusion",
              UPDATE_IDOC_PARAMETERS);
          
          idocMaxPTextField = createFormattedTextField(
              InterfaceHelpers.create01FormatterFactory(),
              ProbParameters.P_FORMAT.format( ProbParameters.DEFAULT_MAX_P ),
              "Maximum Probability of Intrusion",
              UPDATE_IDOC_PARAMETERS);
          
          idocGridPanel.add( InterfaceHelpers.createHorizontalFiller() );
          idocGridPanel.add( minimumLabel );
          idocGridPanel.add( maximumLabel );
          
          idocGridPanel.add( pIntrusionLabel );
          idocGridPanel.add( idocMinPTextField );
          idocGridPanel.add( idocMaxPTextField );
          
        // Capping the maximum at the preferred size stops BoxLayout from stretching the grid
        // across the row.
        idocGridPanel.setMaximumSize( idocGridPanel.getPreferredSize() );
        
        updateIdocParametersButton = new JButton( "Update" );
          updateIdocParametersButton.setMnemonic( KeyEvent.VK_P );
          updateIdocParametersButton.setActionCommand(
              UPDATE_IDOC_PARAMETERS );
          updateIdocParametersButton.setToolTipText(
              "Update the B-ROC charts" );
          // Starts disabled; idocParamTextFieldUpdated enables it only when both fields parse and
          // differ from probParams.
          updateIdocParametersButton.setEnabled( false );
          updateIdocParametersButton.addActionListener( this );
          
        idocRangePanel.add( idocGridPanel );
        idocRangePanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
        idocRangePanel.add( updateIdocParametersButton );
        idocRangePanel.setMaximumSize( idocRangePanel.getPreferredSize() );
        
      idocShowPanel.add( InterfaceHelpers.createHorizontalFiller() );
      idocShowPanel.add( idocRangePanel );
      idocShowPanel.add( InterfaceHelpers.createHorizontalFiller() );
      
      idocPanel.add( idocShowPanel );
      
    tabbedPane.addTab(
        "B-ROC Curves",
        null,
        idocPanel,
        "Contains charts and data plotted on an B-ROC axis" );
    
    
    //Panel for robust roc charts
    JPanel robustPanel = new JPanel();
      robustPanel.setLayout(
          new BoxLayout( robustPanel, BoxLayout.Y_AXIS ) );
      
      // The robust ROC chart uses the same axis labels and range as the plain ROC chart.
      setupChartPanel( robustPanel, "P( False Alarm )", "P( Detection )", 2 );
      
      JPanel robustZoomPanel = new JPanel();
        robustZoomPanel.setLayout(
            new BoxLayout( robustZoomPanel, BoxLayout.X_AXIS ) );
        robustZoomPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
      
      setupZoomPanel( robustZoomPanel, 2 );
      setFixedHeight( robustZoomPanel );
      
      robustPanel.add( robustZoomPanel );
      
      JPanel robustShowPanel = new JPanel();
        robustShowPanel.setLayout(
            new BoxLayout( robustShowPanel, BoxLayout.X_AXIS ) );
        robustShowPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
        JPanel robustCheckBoxPanel = new JPanel();
          robustCheckBoxPanel.setLayout(
              new BoxLayout( robustCheckBoxPanel, BoxLayout.Y_AXIS ) );
          JLabel robustShowLabel = new JLabel( "Show:" );
          robustRocCheckBox = new JCheckBox( "Empirical Robust ROC", false );
            robustRocCheckBox.setMnemonic( KeyEvent.VK_E );
            robustRocCheckBox.addItemListener( this );
          optimalRobustRocCheckBox = new JCheckBox( "Optimal Robust ROC", true );
            optimalRobustRocCheckBox.setMnemonic( KeyEvent.VK_O );
            optimalRobustRocCheckBox.addItemListener( this );
          robustExpectedCostCheckBox = new JCheckBox( "Robust Expected Cost",
              false );
            robustExpectedCostCheckBox.setMnemonic( KeyEvent.VK_C );
            robustExpectedCostCheckBox.addItemListener( this );
          robustCheckBoxPanel.add( robustShowLabel );
          robustCheckBoxPanel.add( optimalRobustRocCheckBox );
          robustCheckBoxPanel.add( robustRocCheckBox );
          robustCheckBoxPanel.add( robustExpectedCostCheckBox );
        robustShowPanel.add( robustCheckBoxPanel );
      robustPanel.add( robustShowPanel );
      // Both robust tabs get all parameter blocks and share UPDATE_ROBUST_PARAMETERS, which
      // updateRobustParameters uses to keep their fields in step.
      setupRobustParamsPanel( robustShowPanel, 2, true, true, true,
          UPDATE_ROBUST_PARAMETERS );
      
    tabbedPane.addTab(
        "Robust ROC Curves",
        null,
        robustPanel,
        "Contains ROC charts plotted with additional parameters" );
    
    //Panel for robust B-ROC charts
    JPanel robustIdocPanel = new JPanel();
      robustIdocPanel.setLayout(
          new BoxLayout( robustIdocPanel, BoxLayout.Y_AXIS ) );
      
      setupChartPanel( robustIdocPanel, PPV_LABEL, "P( Detection )", 3 );
      
      JPanel robustIdocZoomPanel = new JPanel();
        robustIdocZoomPanel.setLayout(
            new BoxLayout( robustIdocZoomPanel, BoxLayout.X_AXIS ) );
        robustIdocZoomPanel.setBorder( BorderFactory.createEmptyBorder(
            0, //top
            10, //left
            0, //bottom
            7 //right
            ) );
      
      setupZoomPanel( robustIdocZoomPanel, 3 );
      setFixedHeight( robustIdocZoomPanel );
      Dimension size = robustIdocZoomPanel.getPreferredSize();
        size.setSize( Integer.MAX_VALUE, size.getHeight() );
      robustIdocZoomPanel.setMaximumSize( size );
      
      robustIdocPanel.add( robustIdocZoomPanel );
      
      JPanel robustIdocParamsPanel = new JPanel();
        robustIdocParamsPanel.setLayout(
            new BoxLayout( robustIdocParamsPanel, BoxLayout.X_AXIS ) );
        JPanel robustIdocCheckBoxPanel = new JPanel();
          robustIdocCheckBoxPanel.setLayout(
              new BoxLayout( robustIdocCheckBoxPanel, BoxLayout.Y_AXIS ) );
           // The robust B-ROC tab has no show checkboxes, only the x-axis mode toggle.
           createAxisLabelToggle( robustIdocCheckBoxPanel, 3 );
        robustIdocParamsPanel.add(
            InterfaceHelpers.createHorizontalFiller() );
        robustIdocParamsPanel.add( robustIdocCheckBoxPanel );
        robustIdocParamsPanel.add(
            InterfaceHelpers.createHorizontalFiller() );
      // The fillers around the toggle and the parameter block spread them across the row.
      setupRobustParamsPanel( robustIdocParamsPanel, 3, true, true, true,
          UPDATE_ROBUST_PARAMETERS );
      robustIdocParamsPanel.add( InterfaceHelpers.createHorizontalFiller() );
      robustIdocPanel.add( robustIdocParamsPanel );
      
    tabbedPane.addTab(
        "Robust B-ROC Curves",
        null,
        robustIdocPanel,
        "Contains B-ROC charts plotted with additional parameters" );
    
    mainPanel.add( tabbedPane );
    
    mainWindow.getContentPane().add( mainPanel );
       
    // pack sizes the frame from the preferred and maximum sizes set above before it is shown.
    mainWindow.pack();
    mainWindow.setVisible( true );
  }
  
  /**
   * Creates chart chartIndex from showables[chartIndex]: fixed-range axes, an XYPlot, a chart with
   * its legend on top and a MouseMoveChartPanel, which is stored in chartPane and added to panel.
   * Returns the panel it was given.
   */
  private JPanel setupChartPanel(JPanel panel, String xLabelText, String yLabelText, int chartIndex)
  {
    // Both axes start at MouseMoveChartPanel.CHART_RANGE, and the same axis objects are also
    // handed to the chart panel as its extra axes.
    xAxis[chartIndex] = new NumberAxis( xLabelText );
    xAxis[chartIndex].setRange( MouseMoveChartPanel.CHART_RANGE );
    yAxis[chartIndex] = new NumberAxis( yLabelText );
    yAxis[chartIndex].setRange( MouseMoveChartPanel.CHART_RANGE );
    ValueAxis[] xExtraAxes = {xAxis[chartIndex]};
    ValueAxis[] yExtraAxes = {yAxis[chartIndex]};
        
    // The plot starts with no dataset and no renderer; the loop below fills them per series.
    chartPlot[chartIndex] = new XYPlot(
        null,
        xAxis[chartIndex],
        yAxis[chartIndex],
        null );
    ListIterator iter = showables[chartIndex].listIterator();
    while( iter.hasNext() )
    {
      ShowHide series = ((ShowHide)iter.next());
      // Dataset and renderer are keyed by the series' plot index, so two series sharing an index
      // would overwrite each other.
      chartPlot[chartIndex].setDataset( series.getPlotIndex(), series.getDataset() );
      chartPlot[chartIndex].setRenderer( series.getPlotIndex(), series.getRenderer() );
      //series other than the first start hidden behind an empty dataset
      if( series.getPlotIndex() != 0)
      {
        chartPlot[chartIndex].setDataset( series.getPlotIndex(),
            series.getEmptyDataset() );
      }
    }
    
    // Passing true creates a legend, which is why getLegend() below returns an object to position.
    chart[chartIndex] = new JFreeChart(
        null, //chart title
        JFreeChart.DEFAULT_TITLE_FONT,
        chartPlot[chartIndex],
        true );
    
      chart[chartIndex].getLegend().setPosition( RectangleEdge.TOP );
    chartPane[chartIndex] = new MouseMoveChartPanel(
        chart[chartIndex], //chart
        680, //width
        420, //height
        300,
        200,
        800,
        600,
        false,
        false,
        true,
        true,
        true,
        true,
        xExtraAxes,
        yExtraAxes);
      // Chart clicks and moves re-run setZoomButtonEnabled, so the zoom controls follow zooming
      // done with the mouse as well as with the buttons.
      chartPane[chartIndex].addChartMouseListener( this );
    //add chart to the interface
    panel.add( chartPane[chartIndex] );
    
    return panel;
  }
  
  /**
   * Adds chart chartIndex's three zoom buttons after a filler. The buttons carry only the shared
   * zoom commands, so the handlers pick the chart from the selected tab, not from the button
   * pressed.
   */
  private JPanel setupZoomPanel( JPanel panel, int chartIndex )
  {
    //the zoom buttons
    zoomInButton[chartIndex] = new JButton( zoomInIcon );
      zoomInButton[chartIndex].setActionCommand( ZOOM_IN );
      zoomInButton[chartIndex].setToolTipText( ZOOM_IN_DESCRIPTION );
      zoomInButton[chartIndex].addActionListener( this );
    zoomOutButton[chartIndex] = new JButton( zoomOutIcon );
      zoomOutButton[chartIndex].setActionCommand( ZOOM_OUT );
      zoomOutButton[chartIndex].setToolTipText( ZOOM_OUT_DESCRIPTION );
      // Zoom Out and Zoom to Full Size start disabled, like their View menu twins, because the
      // chart starts unzoomed.
      zoomOutButton[chartIndex].setEnabled( false );
      zoomOutButton[chartIndex].addActionListener( this );
    zoomToFullSizeButton[chartIndex] = new JButton( zoomToFullSizeIcon );
      zoomToFullSizeButton[chartIndex].setActionCommand( ZOOM_TO_FULL_SIZE );
      zoomToFullSizeButton[chartIndex].setToolTipText(
          ZOOM_TO_FULL_SIZE_DESCRIPTION );
      zoomToFullSizeButton[chartIndex].setEnabled( false );
      zoomToFullSizeButton[chartIndex].addActionListener( this );
      
      panel.add(
          InterfaceHelpers.createHorizontalFiller() );
      panel.add( zoomInButton[chartIndex] );
      panel.add( Box.createRigidArea( new Dimension( 3, 0 ) ) );
      panel.add( zoomOutButton[chartIndex] );
      panel.add( Box.createRigidArea( new Dimension( 3, 0 ) ) );
      panel.add( zoomToFullSizeButton[chartIndex] );
      panel.add(
          Box.createHorizontalGlue() );
      return panel;
  }
  
  /**
   * Adds a parameter grid and an Update button for chart chartIndex to panel. hasProbability adds
   * P( Intrusion ), plus the l and u deltas with hasDelta; hasCost adds the 2x2 cost matrix, plus
   * alpha and beta with hasDelta. Every field and the button carry updateParametersCommand, and
   * each block adds a multiple of three components so the grid stays aligned.
   */
  private JPanel setupRobustParamsPanel( JPanel panel, int chartIndex,
      boolean hasProbability, boolean hasDelta, boolean hasCost,
      String updateParametersCommand )
  {
    JPanel showCheckboxPanel = new JPanel();
      showCheckboxPanel.setLayout(
          new BoxLayout( showCheckboxPanel, BoxLayout.X_AXIS ) );
      
      JPanel paramPanel = new JPanel();
      
      // Zero rows lets the grid add a new row for every three components.
      GridLayout gridLayout = new GridLayout( 0, 3 );
        gridLayout.setHgap( 5 );
        gridLayout.setVgap( 5 );
      paramPanel.setBorder( BorderFactory.createEmptyBorder(
          0, //top
          0, //left
          10, //bottom
          0 //right
          ) );
      paramPanel.setLayout( gridLayout );
      if( hasProbability )
      {
        JLabel pIntrusionLabel = InterfaceHelpers.createCenteredGridLabel(
            "P( Intrusion ):" );
        pTextField[chartIndex] = createFormattedTextField(
            InterfaceHelpers.create01FormatterFactory(),
            CostParameters.P_FORMAT.format( CostParameters.DEFAULT_P ),
            P_OF_INTRUSION_DESCRIPTION, //tool tip text
            updateParametersCommand );
        paramPanel.add( pIntrusionLabel );
        paramPanel.add( pTextField[chartIndex] );
        paramPanel.add( InterfaceHelpers.createHorizontalFiller() );
        
        // A header row (blank, l, u) then the delta row; l sits left of u in both.
        if( hasDelta )
        {
          JLabel pDeltaLabel = InterfaceHelpers.createLeftGridLabel(
              "P( Intrusion ) \u0394:" );
          JLabel uLabel = InterfaceHelpers.createCenteredGridLabel(
              "\u03b4[ u ]" );
          uTextField[chartIndex] =
              createFormattedTextField(
                  InterfaceHelpers.create01FormatterFactory(),
                  CostParameters.P_FORMAT.format( RobustCostParameters.DEFAULT_U ),
                  "\u03b4[ u ]: Upper threshold delta for P( Intrusion )", //tool tip text
                  updateParametersCommand );
          JLabel lLabel = InterfaceHelpers.createCenteredGridLabel(
              "\u03b4[ l ]" );
          lTextField[chartIndex] =
              createFormattedTextField(
                  InterfaceHelpers.create01FormatterFactory(),
                  CostParameters.P_FORMAT.format( RobustCostParameters.DEFAULT_L ),
                  "\u03b4[ l ]: Lower threshold delta for P( Intrusion )", //tool tip text
                  updateParametersCommand );
          paramPanel.add( InterfaceHelpers.createHorizontalFiller() );
          paramPanel.add( lLabel );
          paramPanel.add( uLabel );
          
          paramPanel.add( pDeltaLabel );
          paramPanel.add( lTextField[chartIndex] );
          paramPanel.add( uTextField[chartIndex] );
        }
      }
      // hasDelta is checked again here, so alpha and beta exist only on charts that also have u
      // and l.
      if( hasCost )
      {
        if( hasDelta )
        {
          JLabel alphaLabel = InterfaceHelpers.createCenteredGridLabel(
              "\u03b1" );
          JLabel betaLabel = InterfaceHelpers.createCenteredGridLabel(
              "\u03b2" );
          JLabel deltaLabel =
            InterfaceHelpers.createLeftGridLabel(
                "Robust \u0394:" );
          
          alphaTextField[chartIndex] = createFormattedTextField(
                  InterfaceHelpers.create01FormatterFactory(),
                  CostParameters.P_FORMAT.format( RobustCostParameters.DEFAULT_ALPHA ),
                  "\u03b4[ l ]: Delta for P( False Alarm )", //tool tip text
                  updateParametersCommand );
          betaTextField[chartIndex] = createFormattedTextField(
              InterfaceHelpers.create01FormatterFactory(),
              CostParameters.P_FORMAT.format( RobustCostParameters.DEFAULT_BETA ),
              "\u03b4[ l ]: Delta for P( Detection )", //tool tip text
              updateParametersCommand );
          
          paramPanel.add( InterfaceHelpers.createHorizontalFiller() );
          paramPanel.add( alphaLabel );
          paramPanel.add( betaLabel );
          
          paramPanel.add( deltaLabel );
          paramPanel.add( alphaTextField[chartIndex] );
          paramPanel.add( betaTextField[chartIndex] );
        }
        
        // Cost matrix: columns No Alarm then Alarm, rows No Intrusion then Intrusion, so c00 and
        // c01 fill the first row and c10 and c11 the second.
        JLabel costLabel = InterfaceHelpers.createLeftGridLabel(
            "Cost:" );
          costLabel.setVerticalAlignment( JLabel.BOTTOM );
        JLabel noIntrusionLabel = InterfaceHelpers.createLeftGridLabel(
            "No Intrusion" );
        JLabel intrusionLabel = InterfaceHelpers.createLeftGridLabel(
            "Intrusion" );
        JLabel alarmLabel = InterfaceHelpers.createCenteredGridLabel(
            "Alarm" );
        JLabel noAlarmLabel = InterfaceHelpers.createCenteredGridLabel(
            "No Alarm" );
        
        c00TextField[chartIndex] =
            createFormattedTextField(
                InterfaceHelpers.createNumberFormatterFactory(),
                CostParameters.COST_FORMAT.format( CostParameters.DEFAULT_C00 ),
                "C(0,0): Cost of intrusion with no alarm", //tool tip text
                updateParametersCommand );
        c01TextField[chartIndex] =
            createFormattedTextField(
                InterfaceHelpers.createNumberFormatterFactory(),
                CostParameters.COST_FORMAT.format( CostParameters.DEFAULT_C01 ),
                "C(0,1): Cost of false alarm", //tool tip text
                updateParametersCommand );
        c10TextField[chartIndex] =
            createFormattedTextField(
                InterfaceHelpers.createNumberFormatterFactory(),
                CostParameters.COST_FORMAT.format( CostParameters.DEFAULT_C10 ),
                "C(1,0): Cost of missed detection", //tool tip text
                updateParametersCommand );
        c11TextField[chartIndex] =
            createFormattedTextField(
                InterfaceHelpers.createNumberFormatterFactory(),
                CostParameters.COST_FORMAT.format( CostParameters.DEFAULT_C11 ),
                "C(0,1): Cost of intrusion with alarm", //tool tip text
                updateParametersCommand );
        paramPanel.add( costLabel );
        paramPanel.add( noAlarmLabel );
        paramPanel.add( alarmLabel );
        
        paramPanel.add( noIntrusionLabel );
        paramPanel.add( c00TextField[chartIndex] );
        paramPanel.add( c01TextField[chartIndex] );
        paramPanel.add( intrusionLabel );
        paramPanel.add( c10TextField[chartIndex] );
        paramPanel.add( c11TextField[chartIndex] );
      }
      
      // Capping the maximum at the preferred size keeps BoxLayout from stretching the grid.
      paramPanel.setMaximumSize( paramPanel.getPreferredSize() );
      
      updateParametersButton[chartIndex] =  new JButton( "Update" );
        updateParametersButton[chartIndex].setMnemonic( KeyEvent.VK_P );
        updateParametersButton[chartIndex].setActionCommand(
            updateParametersCommand );
        updateParametersButton[chartIndex].setToolTipText(
            "Update the charts to reflect the changed parameters" );
        // Starts disabled; the text-change handlers enable it only when every field on the tab
        // parses and the values differ from the model.
        updateParametersButton[chartIndex].setEnabled( false );
        updateParametersButton[chartIndex].addActionListener( this );
        
      showCheckboxPanel.add( paramPanel );
      showCheckboxPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
      showCheckboxPanel.add( updateParametersButton[chartIndex] );
      showCheckboxPanel.setMaximumSize(
          showCheckboxPanel.getPreferredSize() );
    
    // Fillers on both sides center the parameter block in panel's row.
    panel.add( InterfaceHelpers.createHorizontalFiller() );
    panel.add( showCheckboxPanel );
    panel.add( InterfaceHelpers.createHorizontalFiller() );
    return panel;
  }

  /**
   * Adds the x-axis mode label and two radio buttons to parent: the PPV_LABEL button sends SET_PPV
   * and the MINUS_PPV_LABEL button sends UNSET_PPV. Returns parent.
   */
  protected JPanel createAxisLabelToggle(JPanel parent, int chartIndex) {
    JLabel xAxisModeLabel = new JLabel("X-axis Mode:");
    
    JRadioButton oneMinusButton =
        new JRadioButton( PPV_LABEL, true );
      oneMinusButton.setMnemonic( KeyEvent.VK_P );
      oneMinusButton.setActionCommand( SET_PPV );
      oneMinusButton.addActionListener( this );
    JRadioButton normalButton =
        new JRadioButton( MINUS_PPV_LABEL, true );
      normalButton.setMnemonic( KeyEvent.VK_1 );
      normalButton.setActionCommand( UNSET_PPV );
      normalButton.addActionListener( this );
    // Both buttons are built selected, but a ButtonGroup deselects a selected button added once
    // the group already has a selection, so the PPV_LABEL button stays on.
    ButtonGroup buttonGroup = new ButtonGroup();
      buttonGroup.add( oneMinusButton );
      buttonGroup.add( normalButton );
    
    parent.add( xAxisModeLabel );
    parent.add( oneMinusButton );
    parent.add( normalButton );
    return parent;
  }
  
  /**
   * Sets the maximum height to the preferred height with unlimited width, so a vertical BoxLayout
   * does not stretch the panel. Returns the panel.
   */
  protected JPanel setFixedHeight( JPanel panel )
  {
    Dimension size = panel.getPreferredSize();
    size.setSize( Integer.MAX_VALUE, size.getHeight() );
    panel.setMaximumSize( size );
    return panel;
  }
  
  /**
   * Delegates to InterfaceHelpers, passing this object for both of the helper's last two
   * parameters.
   */
  protected JFormattedTextField createFormattedTextField(
          DefaultFormatterFactory formatterFactory,
          String value,
          String toolTipText,
          String command )
  {
    return InterfaceHelpers.createFormattedTextField(
        formatterFactory,
        value,
        toolTipText,
        command,
        this,
        this );
  }
  
  //ActionListener implementation
  public void actionPerformed( ActionEvent ae )
  {
    // Dispatches on the command string alone, so every zoom button acts on the selected tab; an
    // unknown command is ignored. SET_PPV passes false with PPV_LABEL and UNSET_PPV passes true
    // with MINUS_PPV_LABEL.
    String actionCommand = ae.getActionCommand();
    if( actionCommand.equals( OPEN_DATA ) )
      openDataFile();
    else if( actionCommand.equals( SAVE_GRAPH ) )
      saveGraph();
    else if( actionCommand.equals( PRINT_GRAPH ) )
      printGraph();
    else if( actionCommand.equals( QUIT ) )
      quit( 0 );
    else if( actionCommand.equals( ADD_DATA ) )
      addNewCoordinate();
    else if( actionCommand.equals( REMOVE_DATA ) )
      removeSelectedCoordinates();
    else if( actionCommand.equals( UPDATE_DATA ) )
      updateSelectedCoordinate();
    else if( actionCommand.equals( ZOOM_IN ) )
      zoomInChart();
    else if( actionCommand.equals( ZOOM_OUT ) )
      zoomOutChart();
    else if( actionCommand.equals( ZOOM_TO_FULL_SIZE ) )
      zoomToFullSizeChart();
    else if( actionCommand.equals( ZOOM_CUSTOM ) )
      zoomChartCustom();
    else if( actionCommand.equals( UPDATE_ROC_PARAMETERS ) )
      updateRocParameters();
    else if( actionCommand.equals( UPDATE_IDOC_PARAMETERS ) )
      updateIdocParameters();
    else if( actionCommand.equals( UPDATE_ROBUST_PARAMETERS ) )
      updateRobustParameters();
    else if( actionCommand.equals( SET_PPV ) )
      updateXAxis( false, PPV_LABEL );
    else if( actionCommand.equals( UNSET_PPV ) )
      updateXAxis( true, MINUS_PPV_LABEL );
      
  }
  
  //ListSelectionListener implementation
  public void valueChanged( ListSelectionEvent lse )
  {
    // Reads the whole current selection rather than the event's range, so the result is the same
    // whichever change fired the event.
    int[] indices = dataList.getSelectedIndices();
    
    if( indices.length > 0 )
      removeDataItemButton.setEnabled( true );
    else
      removeDataItemButton.setEnabled( false );
    
    // One row selected: load its x and y. Setting the text fires document events, and
    // XYTextFieldUpdated then decides whether Update is enabled. Zero or several rows: clear and
    // disable the editor.
    if( indices.length == 1 )
    {
      XYDataItem selectedCoordinate =
          (XYDataItem)baseDataSeries.getElementAt( indices[0] );
      
      XTextField.setEnabled( true );
      XTextField.setFormatterFactory( InterfaceHelpers.create01FormatterFactory() );
      // X is set first, so its check runs while Y still holds its old text; if Y was blank the
      // parse fails and Update is disabled, and setting Y then re-checks with both values current.
      XTextField.setText(
          FormattedXYDataItem.FORMAT.format( selectedCoordinate.getX() ) );
      
      YTextField.setEnabled( true );
      YTextField.setFormatterFactory( InterfaceHelpers.create01FormatterFactory() );
      YTextField.setText(
          FormattedXYDataItem.FORMAT.format( selectedCoordinate.getY() ) );
    }
    else
    {
      // The formatter is removed before the text is emptied, so a blank field can be stored while
      // it is disabled.
      XTextField.setEnabled( false );
      XTextField.setFormatterFactory( null );
      XTextField.setText( "" );
      
      YTextField.setEnabled( false );
      YTextField.setFormatterFactory( null );
      YTextField.setText( "" );
      
      // Only this branch disables Update directly; in the single-row branch the document events
      // decide it.
      updateDataItemButton.setEnabled( false );
    }
  }
  
  //DocumentListener implementation
  public void changedUpdate( DocumentEvent de )
  {
    // All three document callbacks share one handler, so edits, inserts and deletions are judged
    // alike.
    textFieldChanged( de );
  }
  
  public void insertUpdate( DocumentEvent de )
  {
    textFieldChanged( de );
  }
  
  public void removeUpdate( DocumentEvent de )
  {
    textFieldChanged( de );
  }
  
  /**
   * Routes a text change. The X/Y fields are recognised by their documents; any other document is
   * judged by the selected tab: 0 the ROC check, 1 the B-ROC range check, 2 and 3 the robust
   * check. Text set from code in another tab's fields is therefore checked against the selected
   * tab's fields.
   */
  protected void textFieldChanged( DocumentEvent de )
  {
    Document doc = de.getDocument();
    
    int currentTab = tabbedPane.getSelectedIndex();
    if( doc == XTextField.getDocument() || doc == YTextField.getDocument() )
    {
      XYTextFieldUpdated( doc );
    }
    else if( currentTab == 0 )
    {
      rocParamTextFieldUpdated( doc );
    }
    else if( currentTab == 1 )
    {
      idocParamTextFieldUpdated( doc );
    }
    else //robust tabs
    {
      robustParamTextFieldUpdated( doc );
    }
  }
  
  public void itemStateChanged( ItemEvent ie )
  {
    // Matches the event's item against each checkbox by identity and passes the box's new state to
    // showGraph, which draws on the selected tab, the tab that holds the clicked box.
    Object singleItem = ie.getItem();
    if( singleItem == mainDataCheckBox )
      showGraph(
          baseDataSeries,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == convexHullCheckBox )
      showGraph(
          convexHullSeries,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == expectedCostCheckBox )
      showGraph(
          expectedCostSeries,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == empiricalIdocCheckBox )
      showGraph(
          idocEmpiricalGroup,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == optimalIdocCheckBox )
      showGraph(
          idocOptimalGroup,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == robustRocCheckBox )
      showGraph(
          robustRocSeries,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == optimalRobustRocCheckBox )
      showGraph(
          optimalRobustRocSeries,
          ie.getStateChange() == ItemEvent.SELECTED );
    else if( singleItem == robustExpectedCostCheckBox )
      showGraph(
          robustExpectedCostGroup,
          ie.getStateChange() == ItemEvent.SELECTED );
  }
  
  /**
   * Needed to handle changes to the tabbed pane.
   */
  public void stateChanged(ChangeEvent ce)
  {
    // Each tab switch re-evaluates the shared View menu zoom items for the newly selected chart.
    setZoomButtonEnabled();
  }
  
  /**
   * Parses both coordinate fields, the changed one from its document and the other from its text,
   * and enables Update when the pair differs from the first selected point or row 0 is the
   * new-item row. Example: selected (0.2, 0.5) with X edited to 0.25 gives 0.25 != 0.2, so Update
   * turns on; editing back to 0.2 turns it off.
   */
  protected void XYTextFieldUpdated( Document doc )
  {
    int[] indices = dataList.getSelectedIndices();
    double newX = -1;
    double newY = -1;
    
    // With nothing selected there is no point to compare against and indices[0] would not exist.
    if( indices.length == 0 ) return;
    
    try
    {
      if( XTextField.getDocument() == doc )
      {
        newX = Double.parseDouble(
            doc.getText( 0, doc.getLength() ) );
        newY = Double.parseDouble(
            YTextField.getText() );
      }
      else
      {
        newY = Double.parseDouble(
            doc.getText( 0, doc.getLength() ) );
        newX = Double.parseDouble(
            XTextField.getText() );
      }
    }
    catch( BadLocationException ble )
    {
      //we're going over the end of the document
      System.err.println( "Specified a bad location in the document." );
      // A BadLocationException ends the whole program with exit code -1 rather than just disabling
      // Update.
      quit( -1 );
    }
    catch( NumberFormatException nfe )
    {
      //not a number: nothing to update the coordinate with
      updateDataItemButton.setEnabled( false );
      return;
    }
    
    XYDataItem selectedCoordinate =
        (XYDataItem)baseDataSeries.getElementAt( indices[0] );
    // Row 0 while getShowNewItem() is true is the row addNewCoordinate selects; Update stays
    // enabled for it even when the typed values equal what it holds, so it can be committed
    // unchanged.
    if( newX != selectedCoordinate.getX().doubleValue() ||
        newY != selectedCoordinate.getY().doubleValue() ||
        (indices[0] == 0 && baseDataSeries.getShowNewItem()) )
    {
      updateDataItemButton.setEnabled( true );
    }
    else updateDataItemButton.setEnabled( false );
  }
  
  /**
   * Runs for edits on tab 0: parses p and the four costs and enables that tab's Update only if all
   * parse and differ from costParams. A blank or partial entry such as "-" throws
   * NumberFormatException and disables the button.
   */
  protected void rocParamTextFieldUpdated( Document doc )
  {
    int currentTab = tabbedPane.getSelectedIndex();
    try
    {
      double c00 = Double.parseDouble( c00TextField[currentTab].getText() );
      double c01 = Double.parseDouble( c01TextField[currentTab].getText() );
      double c10 = Double.parseDouble( c10TextField[currentTab].getText() );
      double c11 = Double.parseDouble( c11TextField[currentTab].getText() );
      double p = Double.parseDouble(
          pTextField[currentTab].getText() );
      if( costParams.equals( c00, c01, c10, c11, p ) )
      {
        updateParametersButton[currentTab].setEnabled( false );
      }
      else updateParametersButton[currentTab].setEnabled( true );
    }
    catch( NumberFormatException nfe )
    {
      //deal with partial formatting in from the above
      updateParametersButton[currentTab].setEnabled( false );
    }
  }
  
  /**
   * Same pattern for the B-ROC range: both fields must parse and differ from probParams for Update
   * to be enabled.
   */
  protected void idocParamTextFieldUpdated( Document doc )
  {
    try
    {
      double minP = Double.parseDouble( idocMinPTextField.getText() );
      double maxP = Double.parseDouble( idocMaxPTextField.getText() );
      if( probParams.equals( minP, maxP ) )
        updateIdocParametersButton.setEnabled( false );
      else updateIdocParametersButton.setEnabled( true );
    }
    catch( NumberFormatException nfe )
    {
      //deal with partial formatting in from the above
      updateIdocParametersButton.setEnabled( false );
    }
  }
  
  /**
   * Runs for tabs 2 and 3, which both have all nine fields; any unparsable field disables that
   * tab's Update, otherwise it is enabled when the values differ from robustParams.
   */
  protected void robustParamTextFieldUpdated( Document doc )
  {
    int currentTab = tabbedPane.getSelectedIndex();
    try
    {
      double c00 = Double.parseDouble( c00TextField[currentTab].getText() );
      double c01 = Double.parseDouble( c01TextField[currentTab].getText() );
      double c10 = Double.parseDouble( c10TextField[currentTab].getText() );
      double c11 = Double.parseDouble( c11TextField[currentTab].getText() );
      double p = Double.parseDouble(
          pTextField[currentTab].getText() );
      double alpha = Double.parseDouble(
          alphaTextField[currentTab].getText() );
      double beta = Double.parseDouble(
          betaTextField[currentTab].getText() );
      double u = Double.parseDouble( uTextField[currentTab].getText() );
      double l = Double.parseDouble( lTextField[currentTab].getText() );
      if( robustParams.equals( c00, c01, c10, c11, p, alpha, beta, u, l ) )
      {
        updateParametersButton[currentTab].setEnabled( false );
      }
      else updateParametersButton[currentTab].setEnabled( true );
    }
    catch( NumberFormatException nfe )
    {
      //deal with partial formatting in from the above
      updateParametersButton[currentTab].setEnabled( false );
    }
  }
  
  /**
   * Mouse zooming on a chart changes its zoom level, so the zoom controls are refreshed here.
   */
  public void chartMouseClicked( ChartMouseEvent cme )
  {
    setZoomButtonEnabled();
  }
  
  /**
   * Also refreshed on every mouse move over a chart, which keeps the controls current after a drag
   * zoom.
   */
  public void chartMouseMoved( ChartMouseEvent cme )
  {
    setZoomButtonEnabled();
  }
  
  /**
   * Lets the user pick a file, asks whether to merge with or overwrite points already loaded, then
   * has BasicXYDataReader read the file into baseDataSeries. Cancelling the chooser or the
   * question returns before any data is touched; an unreadable or unrecognised file ends in an
   * error dialog.
   */
  protected void openDataFile()
  {
    JFileChooser fc = new JFileChooser();
    
    if( fc.showOpenDialog( mainWindow ) == JFileChooser.APPROVE_OPTION )
    {
      File file = fc.getSelectedFile();
      String errorMessage = null;
      
      //if we have some data points,
      //ask the user if they want to overwrite them or add to them.
      int numExistingPoints = baseDataSeries.getItemCount();
      // With no points loaded there is nothing to merge, so the question is skipped.
      if( numExistingPoints > 0 )
      {
        Object[] buttonLabels = {
                "Merge",
                "Overwrite",
                "Cancel",
        };
        // With custom labels showOptionDialog returns the index of the chosen one, so Merge,
        // Overwrite and Cancel come back as 0, 1 and 2, the values of YES_OPTION, NO_OPTION and
        // CANCEL_OPTION; closing the dialog returns CLOSED_OPTION, -1.
        int choice = JOptionPane.showOptionDialog(
            mainWindow,
            numExistingPoints
              + " coordinates have already been entered.\n"
              + "\nWould you like to merge the existing data with the "
              + "contents of the file,\n"
              + file.getName() + ", or overwrite the old data?",
          "Data Already Loaded",
          JOptionPane.YES_NO_CANCEL_OPTION,
          JOptionPane.QUESTION_MESSAGE,
          null,
          buttonLabels,
          buttonLabels[0]
        );
      
        switch( choice )
        {
          case JOptionPane.YES_OPTION:
            //user selected to merge data
            break;
          case JOptionPane.NO_OPTION:
            //user selected to overwrite data
            baseDataSeries.clear();
            break;
          // A closed dialog (-1) falls into default and is treated like Cancel.
          default:
          case JOptionPane.CANCEL_OPTION:
            return;
        }
      }
      
      BasicXYDataReader reader = new BasicXYDataReader();
      
      try
      {
        // canRead is asked first; only a file it accepts is passed to readFile together with
        // baseDataSeries.
        if( reader.canRead( file ) )
        {
          reader.readFile( file, baseDataSeries );
        }
        else
        {
          errorMessage = "Error: The file, " + file.getName()
            + ", is not in a\nformat recognized by ROC Analyzer.";
        }
      }
      catch( IOException ioe )
      {
        errorMessage = "An I/O error occured when trying to read\nthe file, "
          + file.getName() + ": " + ioe.getMessage();
      }
      
      // One dialog covers both failure kinds; errorMessage stays null after a successful read.
      if( errorMessage != null )
      {
        JOptionPane.showMessageDialog(
          mainWindow,
          errorMessage,
          "Open Data File Error",
          JOptionPane.ERROR_MESSAGE );
      }
    }
  }
  
  protected void saveGraph()
  {
    try
    {
      // Saves the selected tab's chart through its chart panel; an IOException becomes an error
      // dialog instead of escaping.
      chartPane[tabbedPane.getSelectedIndex()].doSaveAs();
    }
    catch( IOException ioe )
    {
      JOptionPane.showMessageDialog(
          mainWindow,
          "An I/O error occured while trying to save the chart.",
          "Save Error",
          JOptionPane.ERROR_MESSAGE ); 
    }
  }
  
  protected void printGraph()
  {
    // Prints the selected tab's chart.
    chartPane[tabbedPane.getSelectedIndex()].createChartPrintJob();
  }
  
  protected void quit( int exitCode )
  {
    // Exit paths in this class go through here: the Quit item with 0 and a document read failure
    // with -1.
    System.exit( exitCode );
  }
  
  protected void addNewCoordinate()
  {
    // Adds the new-item row, selects it so valueChanged loads it into the X/Y fields, scrolls it
    // into view and puts the cursor in X.
    baseDataSeries.addNew();
    dataList.setSelectedIndex( 0 ); //the new item is at index 0
    dataList.ensureIndexIsVisible( 0 ); //Ensure the new empty index is shown.
    XTextField.grabFocus(); //ready for typing data immediately
  }
  
  protected void removeSelectedCoordinates()
  {
    // Removes the first selected row until the selection is empty, which works because each
    // removal shrinks the list's selection. Example: rows 1 and 3 selected; removing row 1 shifts
    // the other selected row to 2, which goes next.
    while( !dataList.isSelectionEmpty() )
    {
      baseDataSeries.removeElementAt(
          dataList.getSelectedIndices()[0] );
    }
    dataList.clearSelection();
  }
  
  protected void updateSelectedCoordinate()
  {
    // Does nothing unless XYTextFieldUpdated last found a valid change.
    if( !updateDataItemButton.isEnabled() ) return;
    int[] indices = dataList.getSelectedIndices();

    // Each typed value is clamped to at most 1; example: X 1.3 and Y 0.8 become the point (1.0,
    // 0.8).
    FormattedXYDataItem newPlot =
         new FormattedXYDataItem(
             fixGreaterThanOne( new Double( XTextField.getText() ) ),
             fixGreaterThanOne( new Double( YTextField.getText() ) ) );
    //replace the existing data item
    baseDataSeries.removeElementAt( indices[0] );
    // The old item is already removed, so moving a point to a new x leaves no copy behind at the
    // old x.
    try
    {
      baseDataSeries.add( newPlot );
    }
    catch( SeriesException se )
    {
      //a point already stands at this x: it takes the new y
      baseDataSeries.update( newPlot.getX(), newPlot.getY() );
    }
    //now reselect the item
    int newIndex = baseDataSeries.indexOf( newPlot.getX() );
    // indexOf gives the series position; while the new-item row occupies list row 0, the list row
    // is one higher, e.g. series position 2 becomes row 3.
    if( baseDataSeries.getShowNewItem() ) newIndex++;
    dataList.setSelectedIndex( newIndex );
    dataList.ensureIndexIsVisible( newIndex );
  }
  
  /**
   * Returns the shared 1.0 for anything above 1 and leaves everything else unchanged, negatives
   * included; unboxing makes a null argument throw.
   */
  protected Double fixGreaterThanOne( Double val )
  {
    if( val > 1 ) return Interface.doubleOne;
    else return val;
  }
  
  protected void zoomInChart()
  {
    // Zooms the selected chart on both axes; the zoom controls are refreshed because the zoom
    // level has changed.
    chartPane[tabbedPane.getSelectedIndex()].zoomInBoth();
    setZoomButtonEnabled();
  }
  
  protected void zoomOutChart()
  {
    chartPane[tabbedPane.getSelectedIndex()].zoomOutBoth();
    setZoomButtonEnabled();
  }
  
  protected void zoomToFullSizeChart()
  {
    chartPane[tabbedPane.getSelectedIndex()].setDefaultView();
    setZoomButtonEnabled();
  }
  
  protected void zoomChartCustom()
  {
    // The chart panel handles the custom zoom; the controls are refreshed afterwards whatever was
    // chosen.
    chartPane[tabbedPane.getSelectedIndex()].zoomCustom();
    setZoomButtonEnabled();
  }
  
  /**
   * Relabels the selected tab's x axis and passes oneMinus to every series group on that tab. The
   * cast to IdocXYSeriesGroup holds for tabs 1 and 3, the only tabs that carry the toggle.
   */
  protected void updateXAxis( boolean oneMinus, String xLabel )
  {
    int currentTab = tabbedPane.getSelectedIndex();
    xAxis[currentTab].setLabel( xLabel );
    for( int i = 0; i < showables[currentTab].size(); i++ )
    {
      ((IdocXYSeriesGroup)showables[currentTab].get(i)).setOneMinus(
          oneMinus );
    }
  }
  
  /**
   * For the selected chart, enables Zoom Out and Zoom to Full Size, both its buttons and the
   * shared View menu items, only when its zoom level is above 0; a level of 0 or below disables
   * all four. Zoom In and Zoom Custom are never touched here.
   */
  protected void setZoomButtonEnabled()
  {
    int chartIndex = tabbedPane.getSelectedIndex();
    if( chartPane[chartIndex].getZoomLevel() <= 0 )
    {
      zoomOutButton[chartIndex].setEnabled( false );
      zoomToFullSizeButton[chartIndex].setEnabled( false );
      zoomOutMenuItem.setEnabled( false );
      zoomToFullSizeMenuItem.setEnabled( false );
    }
    else
    {
      zoomOutButton[chartIndex].setEnabled( true );
      zoomToFullSizeButton[chartIndex].setEnabled( true );
      zoomOutMenuItem.setEnabled( true );
      zoomToFullSizeMenuItem.setEnabled( true );
    }
  }
  
  protected void updateRocParameters()
  {
    int currentTab = tabbedPane.getSelectedIndex();
    // Does nothing unless the text-change check last found valid, changed values, so an unchanged
    // or unparsable set never reaches costParams.
    if( !updateParametersButton[currentTab].isEnabled() ) return;
    try
    {
      // NumberFormatException is a subclass of IllegalArgumentException, so a field that fails to
      // parse is reported by the same dialog as a value the model rejects.
      costParams.update(
          Double.parseDouble( c00TextField[currentTab].getText() ),
          Double.parseDouble( c01TextField[currentTab].getText() ),
          Double.parseDouble( c10TextField[currentTab].getText() ),
          Double.parseDouble( c11TextField[currentTab].getText() ),
          Double.parseDouble( pTextField[currentTab].getText() )
      );
      // Disabling after success marks the fields as matching the model until the next edit.
      updateParametersButton[currentTab].setEnabled( false );
    }
    catch( IllegalArgumentException iae )
    {
      JOptionPane.showMessageDialog(
          mainWindow,
          iae.getMessage(),
          "Update Error",
          JOptionPane.ERROR_MESSAGE );
    }
  }
  
  protected void updateIdocParameters()
  {
    // Same flow as updateRocParameters for the B-ROC range: guard on the button, push minP and
    // maxP into probParams, then disable the button or show the rejection message.
    if( !updateIdocParametersButton.isEnabled() ) return;
    try
    {
      probParams.update(
          Double.parseDouble( idocMinPTextField.getText() ),
          Double.parseDouble(  idocMaxPTextField.getText() )
      );
      updateIdocParametersButton.setEnabled( false );
    }
    catch( IllegalArgumentException iae )
    {
      JOptionPane.showMessageDialog(
          mainWindow,
          iae.getMessage(),
          "Update Error",
          JOptionPane.ERROR_MESSAGE );
    }
  }
  
  /**
   * Pushes the selected robust tab's nine fields into robustParams, then writes the model's values
   * into the other robust tab's fields so both tabs show the same parameters. The copy runs after
   * the try block and uses whatever robustParams holds by then.
   */
  protected void updateRobustParameters()
  {
    int currentTab = tabbedPane.getSelectedIndex();
    if( !updateParametersButton[currentTab].isEnabled() ) return;
    try
    {
      robustParams.update(
          Double.parseDouble( c00TextField[currentTab].getText() ),
          Double.parseDouble( c01TextField[currentTab].getText() ),
          Double.parseDouble( c10TextField[currentTab].getText() ),
          Double.parseDouble( c11TextField[currentTab].getText() ),
          Double.parseDouble( pTextField[currentTab].getText() ),
          Double.parseDouble( alphaTextField[currentTab].getText() ),
          Double.parseDouble( betaTextField[currentTab].getText() ),
          Double.parseDouble( uTextField[currentTab].getText() ),
          Double.parseDouble( lTextField[currentTab].getText() )
      );
      updateParametersButton[currentTab].setEnabled( false );
    }
    catch( IllegalArgumentException iae )
    {
      JOptionPane.showMessageDialog(
          mainWindow,
          iae.getMessage(),
          "Update Error",
          JOptionPane.ERROR_MESSAGE );
    }
    //apply to both robust pages
    int nextTab;
    // Tab 2 copies to tab 3; any other tab, which here is 3, copies to 2.
    if( currentTab == 2 ) nextTab = 3;
    else nextTab = 2;
    // Costs are written with Double.toString while probabilities and deltas use P_FORMAT, so a
    // cost of 5 shows as "5.0".
    c00TextField[nextTab].setText( Double.toString( robustParams.getC00() ) );
    c01TextField[nextTab].setText( Double.toString( robustParams.getC01() ) );
    c10TextField[nextTab].setText( Double.toString( robustParams.getC10() ) );
    c11TextField[nextTab].setText( Double.toString( robustParams.getC11() ) );
    pTextField[nextTab]  .setText( CostParameters.P_FORMAT.format( robustParams.getP() ) );
    alphaTextField[nextTab].setText( CostParameters.P_FORMAT.format( robustParams.getAlpha() ) );
    betaTextField[nextTab].setText( CostParameters.P_FORMAT.format( robustParams.getBeta() ) );
    uTextField[nextTab]  .setText( CostParameters.P_FORMAT.format( robustParams.getU() ) );
    lTextField[nextTab]  .setText( CostParameters.P_FORMAT.format( robustParams.getL() ) );
  }
  
  /**
   * Shows or hides a series on the selected tab's plot. An Updatable series gets live updates
   * switched to match and is refreshed at once when shown, so it catches up after being off. A
   * ShowHide series is shown by restoring its dataset and renderer at its plot index and hidden by
   * putting its empty dataset there.
   */
  protected void showGraph( Object series, boolean visible )
  {
    int currentTab = tabbedPane.getSelectedIndex();
    if( series instanceof Updatable )
    {
      Updatable uSeries = (Updatable)series;
      uSeries.setLiveUpdateEnabled( visible );
      if( visible ) uSeries.update();
    }
    if( series instanceof ShowHide )
    {
      ShowHide svSeries = (ShowHide)series;
      if( visible )
      {
        chartPlot[currentTab].setDataset( svSeries.getPlotIndex(),
            svSeries.getDataset() );
        chartPlot[currentTab].setRenderer( svSeries.getPlotIndex(),
            svSeries.getRenderer() );
      }
      else
      {
        // Only the dataset is swapped when hiding; the renderer stays registered at that index.
        chartPlot[currentTab].setDataset( svSeries.getPlotIndex(),
            svSeries.getEmptyDataset() );
      }
    }
  }
  
}
