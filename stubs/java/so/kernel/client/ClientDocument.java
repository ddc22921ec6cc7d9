/*
 * Stand-in for the ASYCUDA World client framework (so.kernel.client.ClientDocument): opens a document for an operation
 * class and runs its lifecycle. For DC_X in package p.client: creates D_X (package p), sets the operation class, loads
 * the stored configuration of that name if any, calls DC_X.initRules(D_X), creates VD_X with the document attached,
 * initializeForms(), DC_X.initRules(D_X, VD_X), fires GUI_DOCUMENT_INIT, then every page runs initFacets() and
 * initRules(); shows it in the desktop. DOCUMENT_CLOSE fires DOCUMENT_CLOSED and closes it.
 */
package so.kernel.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.server.LocalServer;

public class ClientDocument
{
	static {
		UIManager.put("swing.boldMetal", Boolean.FALSE);
	}

	private Document document;
	private KVisualDocument visualDocument;

	public Document getDocument()
	{
		return document;
	}

	public KVisualDocument getVisualDocument()
	{
		return visualDocument;
	}

	/** Opens (on the EDT) a client document for "New", "Amend" or "Delete"; configurationName: the stored one, or null. */
	public static ClientDocument open(String clientDocumentClass, String operationClass, String configurationName)
	{
		if (!SwingUtilities.isEventDispatchThread()) {
			ClientDocument[] cd = new ClientDocument[1];
			try {
				SwingUtilities.invokeAndWait(() -> cd[0] = open(clientDocumentClass, operationClass, configurationName));
			} catch (InvocationTargetException e) {
				throw unchecked(e.getCause());
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return cd[0];
		}
		try {
			Class<?> dc = Class.forName(clientDocumentClass);
			String pkg = dc.getPackage().getName();
			String base = dc.getSimpleName().substring(3);
			ClientDocument cd = (ClientDocument) dc.getDeclaredConstructor().newInstance();
			Document doc = (Document) Class.forName(pkg.substring(0, pkg.lastIndexOf('.')) + ".D_" + base)
				.getDeclaredConstructor().newInstance();
			cd.document = doc;
			doc.setOperationClassName(operationClass);
			if (configurationName != null)
				doc.getNormal().copyFrom(LocalServer.sharedInstance().read(configurationName));
			doc.addRule(new Rule() {
				protected void apply(KernelEvent e)
				{
					doc.fire(new KernelEvent(doc, KernelEventConstants.DOCUMENT_CLOSED));
					DesktopMain.sharedInstance().closeDocument(cd.visualDocument);
				}
			}, KernelEventConstants.DOCUMENT_CLOSE);
			cd.call(doc);
			KVisualDocument vd = (KVisualDocument) Class.forName(pkg + ".VD_" + base).getDeclaredConstructor().newInstance();
			cd.visualDocument = vd;
			vd.setDocument(doc);
			vd.initializeForms();
			cd.call(doc, vd);
			doc.fire(new KernelEvent(doc, KernelEventConstants.GUI_DOCUMENT_INIT));
			for (VisualForm f : vd.getForms())
				for (KVisualPage p : f.getPages()) {
					p.initFacets();
					p.initRules();
				}
			DesktopMain.sharedInstance().showDocument(vd);
			vd.start();
			return cd;
		} catch (InvocationTargetException e) {
			throw unchecked(e.getCause());
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	/** Calls the subclass's (package-private) initRules taking these arguments. */
	private void call(Object... args) throws ReflectiveOperationException
	{
		for (Method m : getClass().getDeclaredMethods())
			if (m.getName().equals("initRules") && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				m.invoke(this, args);
			}
	}

	private static RuntimeException unchecked(Throwable t)
	{
		if (t instanceof Error)
			throw (Error) t;
		return t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
	}
}
