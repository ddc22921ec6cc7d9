/*
 * Shows a non-modal dialog for editing one configuration field, with three grouped check boxes for
 * the field's own status and up to twenty combo boxes for the status of its control rows. A caller
 * first passes the field to setBoxContent, which fills the widgets, and then to setFieldData,
 * which sets the title and shows the dialog. The field's content is a String[][] in which column 1
 * holds a status, column 2 a label and column 3 a type. When the user changes a value, that column
 * 1 cell is written back, and updateGeneral also patches a serialized int[][][] table kept under
 * the document's CNF set. The widgets and the current field are instance state reused by every
 * call.
 */
package un.asycfg.configurator.client.rules;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.DataField;

public class ConfigDialog extends JDialog  {

	/**
	 * Builds the widgets once and leaves them hidden; one change listener, shared by the three
	 * check boxes, maps them to the statuses "0", "1" and "2".
	 */
	public ConfigDialog() {
		super(DesktopMain.sharedInstance(), false);
		setTitle(lng("Field configuration"));
		createLayout();
		setVisible(false);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
			}
			// Hides rather than disposes, so the same instance can be shown again by setFieldData.
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
		ChangeListener changeListener = new ChangeListener() {
		      public void stateChanged(ChangeEvent e) {
		    	  JCheckBox b = (JCheckBox) e.getSource();
		    	 // Only the box becoming selected acts; the ButtonGroup's deselection of the
		    	 // previous box also fires stateChanged and is ignored here.
		    	 if (b == cbxMandatory && b.isSelected())
		    	 {
		    		checkBoxChanged("0");
		    	 
		    	 } else if(b ==cbxOptional && b.isSelected())
		    	 {
		    		 checkBoxChanged("1");
		    		
		    	 } else  if(b ==cbxProhibited && b.isSelected())
		    	 {
		    		 checkBoxChanged("2");
		    		
		    	 }
		      }
		    };
		cbxMandatory.addChangeListener(changeListener); 
		cbxOptional.addChangeListener(changeListener); 
		cbxProhibited.addChangeListener(changeListener); 
	}
	
	private void createLayout() {
		// La mise en forme globale :
		JPanel panel = (JPanel) getContentPane();
		panel.setBorder(new EmptyBorder(6, 6, 6, 6));
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		panel.setOpaque(true);
		panel.setBackground(new Color(235, 237, 243));
		lblFieldName = new JLabel("Model of SAD decalaration");
		lblFieldName.setForeground(new Color(152, 72, 164));
		JLabel lblFieldInput = new JLabel("Field input:");
		lblFieldControls = new JLabel("Field control(s)");
		cbxMandatory.setOpaque(false);
		cbxOptional.setOpaque(false);
		cbxProhibited.setOpaque(false);
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(cbxMandatory);
		buttonGroup.add(cbxOptional);
		buttonGroup.add(cbxProhibited);
		// Default before any field is loaded; setBoxContent replaces it only when the field's
		// status is "0", "1" or "2".
		cbxMandatory.setSelected(true);
	
		
		// Les styles de cellules
		CellStyle
		titleStyle = new CellStyle(0.0, 0.0, GridBagConstraints.FIRST_LINE_START,  GridBagConstraints.BOTH, new Insets(12, 2, 2, 2), 2, 0),
		fixStyle = new CellStyle(0.0, 0.0, GridBagConstraints.LINE_START,  GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 2, 4),
		fixStyle2ndCol = new CellStyle(0.0, 0.0, GridBagConstraints.LINE_START,  GridBagConstraints.NONE, new Insets(2, 12, 2, 2), 2, 4),
		varStyle = new CellStyle(1.0, 1.0, GridBagConstraints.FIRST_LINE_START,  GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 2, 0);
		XGridBag g = new XGridBag(panel);
		// Ajout des composants
		g.add(lblFieldName, titleStyle, 0, 0, 1, 5);
		g.add(lblFieldInput, fixStyle, 1, 0);
		g.add(cbxMandatory, fixStyle2ndCol, 1, 1);
		g.add(cbxOptional, fixStyle2ndCol, 2, 1);
		g.add(cbxProhibited, fixStyle2ndCol, 3, 1);
		
		g.add(lblFieldControls, fixStyle, 4, 0,1,4);
		
	// Creates a fixed pool of twenty combo and label pairs; setBoxContent shows only as many as
	// the field has control rows and hides the rest. Both Vectors keep a pair at the same index,
	// which the combo listener relies on to find the row.
	for(int i = 0; i < 20; i++)
	{
		allCombox.add(i, createControlBox()) ;
		allLabels.add(i, createControllabel("")) ;
		JComboBox combo = (JComboBox) allCombox.get(i);
		g.add(combo,fixStyle, i + 5, 0,1,1);
		JLabel lab =(JLabel) allLabels.get(i);
		g.add(lab,fixStyle2ndCol, i + 5, 1,1,4);
		}	
		setResizable(false);
		// Centers the still unpacked dialog; setFieldData later shifts it by half its packed size.
		setLocationRelativeTo(null);
	}
	
	
	/** Conserve une référence sur le champ édité et affiche le dialogue. */
	public void setFieldData(DataField data) {
		if (data == null)
			return;
		this.data = data;
		String[][] dataContent = (String[][]) data.getContent();
		if (dataContent == null || dataContent.length == 0)
			return;
		lblFieldName.setText(dataContent[0][2]);
		pack();
		// Only on the first display is the origin moved back by half the size, e.g. a 400x300
		// dialog moves 200 left and 150 up so it is centered; later calls keep wherever the user
		// put it.
		if (firstTime) {
			firstTime = false;
			Dimension dim = getSize();
			Point origin = getLocation();
			origin.x -= dim.width / 2;
			origin.y -= dim.height / 2;
			setLocation(origin);
		}
		if (isVisible() == false) {
			setVisible(true);
		}	
		
		
	}
	/** Utilisé pour les champs dans le FieldTab*/
	public void setFieldDataTab(DataField data, boolean flag) {
		// Unlike setFieldData it neither moves nor shows the dialog; it only toggles the check
		// boxes and sets the title.
		if (data == null)
			return;
		if(flag) {	
			cbxMandatory.setEnabled(true);
			cbxOptional.setEnabled(true);
			cbxProhibited.setEnabled(true);
		} else {
			cbxMandatory.setEnabled(false);
			cbxOptional.setEnabled(false);
			cbxProhibited.setEnabled(false);
		}
		this.data = data;
		String[][] dataContent = (String[][]) data.getContent();
		if (dataContent == null || dataContent.length == 0)
			return;
		// In a subdocument the PTY/FLW value selects the row whose label becomes the title, e.g.
		// "1" uses dataContent[1][2].
		if(data.getSubDocument()!= null) {
			String flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim();
			int flowInteger = Integer.parseInt(flow,10);
			lblFieldName.setText(dataContent[flowInteger][2]);
		} else {
			lblFieldName.setText(dataContent[0][2]);
		}
		pack();
		
		
	}
	
	/** Utilisé pour les champs*/
	public void setBoxContent(DataField data, boolean flag) {
		// Loads a field into the widgets, and flag decides whether they are editable. Row
		// flowInteger holds the field's own status, and the rows from nbOut onward feed the combo
		// pool.
		if (data == null)
			return;
		if(flag) {	
			cbxMandatory.setEnabled(true);
			cbxOptional.setEnabled(true);
			cbxProhibited.setEnabled(true);
		} else {
			cbxMandatory.setEnabled(false);
			cbxOptional.setEnabled(false);
			cbxProhibited.setEnabled(false);
		}

		this.data = data;
		String[][] dataContent = (String[][]) data.getContent();
		if (dataContent == null || dataContent.length == 0)
			return;
		boolean flagSad = true;
		String flow ="";
		int flowInteger = 0;
		// In a subdocument the status row is applied only when its column 3 equals the flow;
		// otherwise no box is changed and the previous selection stays.
		if(data.getSubDocument()!= null) {
			 flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim();
			 flowInteger = Integer.parseInt(flow,10);
			flagSad = dataContent[flowInteger][3].equals(flow);
		}
		// Selecting a box fires the change listener, but checkBoxChanged returns early because the
		// content already holds this status, so loading writes nothing back.
		if (dataContent[flowInteger][1].equals("0") && flagSad) {
			cbxMandatory.setSelected(true);
		} else if (dataContent[flowInteger][1].equals("1") && flagSad) {
			cbxOptional.setSelected(true);
		} else if (dataContent[flowInteger][1].equals("2") && flagSad) {
			cbxProhibited.setSelected(true);
		}
		int val =0;
		if (data.getSubDocument()== null) {
			if(dataContent.length >2) {
				lblFieldControls.setVisible(true);
			} else {
				lblFieldControls.setVisible(false);
			}
		} else {
			// Rows from index 2 tagged "2" are counted under counterExport and rows tagged "3"
			// under counterImport; the heading is hidden when flow "0" has no "2" rows or flow "1"
			// has no "3" rows.
			int counterExport = 0;
			int counterImport = 0;
			for(int i =2; i < dataContent.length; i++) {
				 if(dataContent[i][3].equals("2")) {
					 counterExport++;
				 } 
				 if(dataContent[i][3].equals("3")) {
					 counterImport++;
				 } 	 
			}
			if((counterExport == 0 && flow.equals("0")) || (counterImport == 0 && flow.equals("1"))) {
				lblFieldControls.setVisible(false);
			} else {
				lblFieldControls.setVisible(true);
			}			
		}
		JComboBox  	combo  = null;
		JLabel    lb=null;
		// rows before the controls: status rows of both flows for a SAD field, one row otherwise
		final int nbOut = data.getSubDocument() != null ? 2 : 1;
		// Maps a combo back to its content row by pool index plus nbOut, e.g. combo index 2 with
		// nbOut 2 edits row 4.
		ActionListener actionListener = new ActionListener() {
		      public void actionPerformed(ActionEvent e) {
		    	  JComboBox jcombo = (JComboBox) e.getSource();
		    	  for(int i = 0 ; i < allCombox.size(); i++) {
		    		  if (jcombo == (JComboBox)allCombox.get(i))
		    			  jComboChanged(jcombo.getSelectedIndex(), i + nbOut);
		    	  }
		      }
		    };
		for(int i = 0; i < 20; i++) {
			 combo = (JComboBox)allCombox.get(i);
			 lb = (JLabel) allLabels.get(i);
			 // Listeners are removed before setSelectedIndex so that loading a value does not
			 // write it back through jComboChanged; they are added again only on visible rows.
			 for (ActionListener l : combo.getActionListeners()) combo.removeActionListener(l);
			// Shows combos only for rows that exist, e.g. 7 rows with nbOut 2 shows combos 0 to 4;
			// the stored status is used as the combo index.
			if (i < dataContent.length-nbOut) {
			 val = Integer.parseInt(dataContent[i+nbOut][1],10);
			 int expImp =0;
			 if(dataContent[i+nbOut][3]!=null) {
			 	expImp = Integer.parseInt(dataContent[i+nbOut][3],10);
			 	// A row is shown only when its type equals flow plus 2, so flow 0 shows rows
			 	// tagged 2 and flow 1 shows rows tagged 3.
			 	if(flowInteger+2 ==expImp) {
			 		combo.setSelectedIndex(val);
					combo.setVisible(true);
					if(flag) {	
						combo.setEnabled(true);
					} else {
						combo.setEnabled(false);
					}
					lb.setVisible(true);
					lb.setText(dataContent[i+nbOut][2]);
					combo.addActionListener(actionListener);
			 	} else {
			 			
			 			combo.setVisible(false);
						lb.setVisible(false);	
			 	}
			} else {
				// Rows with no type in column 3 are shown whatever the flow.
				combo.setSelectedIndex(val);
				combo.setVisible(true);
				if(flag) {	
					combo.setEnabled(true);
				} else {
					combo.setEnabled(false);
				}
				lb.setVisible(true);
				lb.setText(dataContent[i+nbOut][2]);
				combo.addActionListener(actionListener);
			}
			} else {
				combo.setVisible(false);
				lb.setVisible(false);
			} 
		}
		pack();
	}
	
	private JComboBox createControlBox() {
		// The item index is the stored status: Off 0, On 1, Warning 2; the height is fixed at 17.
		JComboBox controlBox	= new JComboBox(new String [] {"Off", "On", "Warning"});
					controlBox.setEditable(false);
					Dimension size = controlBox.getPreferredSize();
					size.height = 17;
					controlBox.setPreferredSize(size);
					return controlBox;
	}
	
	private JLabel createControllabel(String text) {
		JLabel label = new JLabel(text);
		label.setOpaque(false);
		label.setForeground(Color.BLACK);
		return label;
	}
	/**
	 * Writes a check-box status into the field's own row and then into the serialized table.
	 */
	private void checkBoxChanged(String status) {
		if(data==  null) return;
		String[][] dataContent = (String[][]) data.getContent();
		if ( dataContent == null || dataContent.length == 0)
			return;
		 String flow = "0";
		int flowInteger = 0;
		int type =0;
		boolean flagSad = true;	
		if(data.getSubDocument()!= null) {
			 flow = data.getSubDocument().ds("PTY").de("FLW").getString("0").trim();
			 flowInteger = Integer.parseInt(flow,10);
			 type = Integer.parseInt(dataContent[flowInteger][3],10);
			flagSad = dataContent[flowInteger][3].equals(flow);
		}
		// Without a subdocument flow stays "0", so row 0 is edited and type stays 0.
		flowInteger = Integer.parseInt(flow,10);
		// Returns early when the status is unchanged, which is what keeps programmatic selections
		// in setBoxContent from writing.
		if(dataContent[flowInteger][1].equals(status)) return;
		
		// In a subdocument the write happens only when the row's column 3 matches the flow, the
		// same test setBoxContent uses.
		if (flagSad){
			dataContent[flowInteger][1] = status;
			data.tryToSetContent(dataContent);
		updateGeneral(status, flowInteger, type);}
	}
	/**
	 * position is an absolute content row (pool index plus nbOut); the status is the combo index
	 * turned into a string.
	 */
	private void jComboChanged(int status, int position) {
		String[][] dataContent = (String[][]) data.getContent();
		if ( dataContent == null || dataContent.length == 0)
			return;
		String statusS = ""+status;
		int type = 0;
		if(dataContent[position][1].equals(statusS)) return;
		// A null type leaves type at 0 in the table.
		if(dataContent[position][3]!= null) type= Integer.parseInt(dataContent[position][3],10);
		dataContent[position][1] = statusS;
		data.tryToSetContent(dataContent);
		updateGeneral(statusS, position, type);
	}
	/**
	 * Mirrors one status change into the int[][][] table stored as bytes in GLB. The table is
	 * indexed by the line from MAP for this field, then by the content row col, and its last index
	 * holds status at 0 and type at 1.
	 */
	private void updateGeneral(String status, int col, int type) {
		Object[] names = data.getNames();
		String name ="";
		HashMap map =null;
		byte[] bytes = null;
		// A subdocument always uses the SADF set under its own CNF; otherwise the set is named by
		// the field's fourth name.
		if(data.getSubDocument()!= null) {
			name = "SADF";
			map =  (HashMap) data.getSubDocument().ds("CNF").ds(name).de("MAP").getContent();
			 bytes = (byte[]) data.getSubDocument().ds("CNF").ds(name).de("GLB").getContent();
		} else {
			name = names[3].toString();
			 map =  (HashMap) data.getDocument().ds("CNF").ds(name).de("MAP").getContent();
			 bytes = (byte[]) data.getDocument().ds("CNF").ds(name).de("GLB").getContent();
		}
		 int[][][] dbConfig =  getObjectFromBytes(bytes);
		 // Finds the table line by looking up the field's CNF key in MAP.
		 int line = (Integer) map.get(this.getKey(data));
		 int val = Integer.parseInt(status,10);
		 // An 11-line table is widened to 14 lines, and each added cell gets status 1 and 0
		 // elsewhere before the write below.
		 if(dbConfig.length ==11) {
			 int[][][] dbConfigTemp = new int[dbConfig.length+3][dbConfig[0].length][dbConfig[0][0].length];
			 System.arraycopy(dbConfig,0,dbConfigTemp,0,dbConfig.length);
			 dbConfig= dbConfigTemp;
			 for(int i = 11; i< dbConfig.length; i++) {
				 for(int j =0; j< dbConfig[0].length;j++) {
					 for(int k=0; k < dbConfig[0][0].length; k++) {
						 if(k==0){
							 dbConfig[i][j][k] = 1;
						 }else {
							 dbConfig[i][j][k] = 0;	 
						 }
						 
					 }
				 }
				 
			 }
		 }
		 // The whole table is re-serialized and stored back even though only one cell changed.
		 dbConfig[line][col][0] = val;
		 dbConfig[line][col][1] =type;
		 byte[] bytesModified = getBytesFromObject(dbConfig);
		 if(data.getSubDocument()!= null) {
			 data.getSubDocument().ds("CNF").ds("SADF").de("GLB").tryToSetContent(bytesModified);
		 }else {
			 data.getDocument().ds("CNF").ds(name).de("GLB").tryToSetContent(bytesModified);
		 }
		 
		 
	}
	/**
	 * Deserializes the stored table; it returns null for null bytes or when reading fails, after
	 * printing the stack trace.
	 */
	public static int[][][] getObjectFromBytes(byte[] bytes) {
	    if(bytes == null) return null;
	    int[][][] object = null;
	    try {
	     ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

	      ObjectInputStream ois = new ObjectInputStream(bais);

	      object = (int[][][]) ois.readObject();

	    } catch (IOException e) {

	      e.printStackTrace();

	    } catch (ClassNotFoundException e) {

	      e.printStackTrace();

	    }

	    return object;

	  }
	
	 /**
	  * Serializes the table with Java object serialization; it returns null if an IOException
	  * occurs.
	  */
	 public static byte[] getBytesFromObject(int[][][] object) {

		    byte[] result = null;

		    try {
		      ByteArrayOutputStream baos = new ByteArrayOutputStream();
		      ObjectOutputStream out = new ObjectOutputStream(baos);
		      out.writeObject(object);
		      out.flush();

		      result = baos.toByteArray();

		      out.close();
		      baos.close();

		    } catch (IOException e) {
		      e.printStackTrace();
		    }

		    return result;

		  }
	 
		  /**
		   * The key is the tail of the long name starting at the first "CNF", or an empty string
		   * when "CNF" is absent.
		   */
		  private String getKey(DataField data) {
		    	String datalong = data.getLongName();
		    	int i = datalong.indexOf("CNF");
		    	if(i == -1) return "";
		    	return datalong.substring(i);
		    }

	private static String lng(String property) {
		return IntlObj.createMessage("un.asycfg", property);
	}
	
	// data
	private transient JLabel lblFieldName         = new JLabel();

	private transient JCheckBox cbxMandatory = new JCheckBox(lng("Mandatory"));
	private transient	JCheckBox cbxOptional = new JCheckBox(lng("Optional"));
	private transient	JCheckBox cbxProhibited = new JCheckBox(lng("Prohibited"));
	/**
	 * Labels and combos are parallel: the entry at index i of each forms one row of the pool.
	 */
	private transient Vector allLabels = new Vector();
	private transient Vector allCombox = new Vector();
	private transient JLabel lblFieldControls = null;
	/**
	 * Cleared on the first setFieldData call that reaches pack, so the centering shift happens
	 * once.
	 */
	private transient boolean firstTime = true;
	// Référence sur le champ en cours d'édition.
	private transient DataField data = null;
	
}
