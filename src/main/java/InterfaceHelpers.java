/*
 * Static Swing helpers that build mask-formatted numeric text fields in a shared monospaced font,
 * plus stretchable fillers and grid labels. A formatter factory from create01FormatterFactory or
 * createNumberFormatterFactory is passed into createFormattedTextField, and createFormatter ends
 * the process if a mask fails to parse.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class InterfaceHelpers {

    public static final Font FormattedTextFieldFont = new Font("Monospaced", Font.PLAIN, 14);

    /**
     * Any mask error is fatal: the message goes to stderr and the JVM exits with status -1, so
     * callers never receive null.
     */
    public static MaskFormatter createFormatter(String s) {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(s);
        } catch (Exception e) {
            System.err.println("Failed to create formatter from string: '" + s + "'");
            System.exit(-1);
        }
        return formatter;
    }

    public static DefaultFormatterFactory create01FormatterFactory() {
        // One digit, a literal dot, then seven digits; empty slots show the placeholder 0, so
        // typing 5 first gives 5.0000000.
        MaskFormatter formatText = createFormatter("#.#######");
        formatText.setPlaceholderCharacter('0');
        return new DefaultFormatterFactory(formatText, formatText,
                formatText, formatText);
    }

    public static DefaultFormatterFactory createNumberFormatterFactory() {
        // Nine free slots, each limited to digits, minus and dot.
        MaskFormatter formatNumber = createFormatter("*********");
        formatNumber.setPlaceholderCharacter('0');
        formatNumber.setValidCharacters("0123456789-.");
        return new DefaultFormatterFactory(formatNumber, formatNumber,
                formatNumber, formatNumber);

    }

    public static JFormattedTextField createFormattedTextField(DefaultFormatterFactory formatterFactory, String content, String toolTip, String actionCommand, ActionListener actionListener, DocumentListener documentListener) {
        JFormattedTextField textField = new JFormattedTextField(formatterFactory);
        textField.setFont(InterfaceHelpers.FormattedTextFieldFont);
        // Nine columns fit the nine-character masks; the maximum size is capped afterwards because
        // setColumns and setFont change the preferred size, and the cap stops layouts stretching
        // the field.
        textField.setColumns(9); //get some space
        textField.setMaximumSize(textField.getPreferredSize());
        textField.setText(content);
        textField.setToolTipText(toolTip);
        textField.setActionCommand(actionCommand);
        textField.addActionListener(actionListener);
        textField.getDocument().addDocumentListener(documentListener);
        return textField;
    }


    public static Box.Filler createFiller(int width, int height) {
        // Minimum and preferred sizes are zero, so the filler takes only spare space, up to width
        // by height.
        return new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(width, height));
    }

    public static Box.Filler createHorizontalFiller() {
        return createFiller(Integer.MAX_VALUE, 0);
    }

    public static Box.Filler createVerticalFiller() {
        return createFiller(0, Integer.MAX_VALUE);
    }

    public static JLabel createCenteredGridLabel(String s) {
        final JLabel label = new JLabel(s);
        label.setVerticalAlignment(JLabel.BOTTOM);
        label.setHorizontalAlignment(JLabel.CENTER);
        return label;
    }

    public static JLabel createLeftGridLabel(String s) {
        final JLabel label = new JLabel(s);
        label.setHorizontalAlignment(JLabel.RIGHT);
        return label;
    }
}
