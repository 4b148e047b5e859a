package com.soltano.codegen.html.jsp;

import com.soltano.codegen.CodegenRequest;
import com.soltano.codegen.CodegenStatus;
import com.soltano.codegen.ResourceRegistry;
import com.soltano.codegen.RhinoAbstractTarget;
import com.soltano.codegen.Utility;
import com.soltano.codegen.agent.AbstractAgent;
import com.soltano.codegen.exceptions.TargetException;
import com.soltano.codegen.exceptions.VisitorException;
import com.soltano.codegen.html.jsp.preview.JSPPreviewSupport;
import com.soltano.codegen.scripting.ScriptLibrary;
import com.soltano.codegen.uct.UCTBuilder;
import com.soltano.codegen.uct.UIMLConceptTree;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.osgi.framework.Bundle;

/**
 * Code generator front-end for HTML-JSP target.
 */

public class JSPTarget extends RhinoAbstractTarget {

    public static final String VOCABULARY = "HTML-JSP_1.0_Soltano_1.0";

    private ScriptLibrary scriptLibrary;

    private static ResourceRegistry resourceRegistry;


    /**
     * Returns an initialized <code>ScriptLibrary</code> for use by this target.
     *
     * @return the script library, created on first use
     */
    protected ScriptLibrary getScriptLibrary() throws IOException {

        // creation is delayed until a client requests it
        if (scriptLibrary == null) {
            Bundle b = JSPActivator.getDefault().getBundle();
            // Built once per target from the bundle's "scripts" folder and cached for later runs.
            scriptLibrary = new ScriptLibrary(b, "scripts", "#");
        }
        return scriptLibrary;
    }

    public String getVocabularyBase() {
        return JSPTarget.VOCABULARY;
    }

    public boolean supportsPreview() {
        return true;
    }

    protected void generateCodeInternal(CodegenRequest req, IProgressMonitor monitor) throws TargetException {

        // Runs before anything else reads the project name, and rewrites it on the request itself,
        // so the caller sees the changed name too.
        ensureSafeProjectName(req);

        UIMLDocument doc = req.getDocument();
        List screenNames = req.getScreenList();
        File profilePath = req.getOriginPath();

        try {
            monitor.beginTask("", 99); //$NON-NLS-1$

            monitor.subTask("Generating JSP code...");

            // give the project agent an opportunity to do pre-codegen work (if necessary)
            AbstractAgent projectAgent = req.getProjectAgent();
            // Progress is split into three equal 33-unit slices of the 99 started above: project
            // agent pre-work, concept tree build, and visitor setup.
            projectAgent.preCodeGen( new SubProgressMonitor(monitor, 33) );

            // stop if canceled
            if (monitor.isCanceled()) {
                // Cancellation returns without calling postCodeGen(), so pre-codegen work done by
                // the agent is left in place.
                return;
            }


            // create the resource registry for later resource copying
            String profileDirectory = profilePath.getAbsolutePath();
            String jspDirectory = projectAgent.getProjectPath().getAbsolutePath();
            // Static field shared by every instance and read back through getResourceRegistry();
            // each generation run replaces it, so a concurrent run can overwrite it before
            // copyResources() is reached.
            resourceRegistry = new ResourceRegistry(profileDirectory, jspDirectory);


            // build the concept tree for the requested screens
            UCTBuilder builder = new UCTBuilder();
            UIMLConceptTree tree = builder.buildUCT(doc, screenNames, new SubProgressMonitor(monitor, 33), getVocabularyBase(), null);

            // stop if canceled
            if (monitor.isCanceled()) {
                return;
            }

            // get the script library and expose the template manager
            ScriptLibrary library = getScriptLibrary();
            // Exposed under the name "templateManager", so scripts in the library refer to it by
            // that name; a fresh manager is exposed on every run while the library itself is
            // reused.
            library.exposeObjectToScripts("templateManager", new TemplateManager());

            SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 33);
            JSPVisitor v = new JSPVisitor(library, req, subMonitor);

            // stop if canceled
            if (monitor.isCanceled()) {
                return;
            }

            // visit the tree to generate code
            tree.acceptVisitor(v);


            // copy over the resources
            resourceRegistry.copyResources();

            // final call to the project agent to allow for any cleanup / post-codegen work
            projectAgent.postCodeGen();
        } catch (VisitorException ve) {
            // VisitorException is caught before the generic Exception branch so its specific
            // message is kept; CoreException keeps its own status unchanged.
            CodegenStatus status = new CodegenStatus(IStatus.ERROR, "Unable to complete HTML code generation.", ve);
            throw new TargetException(status);
        } catch (CoreException ce) {
            throw new TargetException(ce.getStatus());
        } catch (Exception e) {
            // unexpected exception; wrap and re-throw
            CodegenStatus status = new CodegenStatus(IStatus.ERROR, "A problem occurred during HTML code generation.", e);
            throw new TargetException(status);
        } finally {
            monitor.done();
        }
    }

    private void ensureSafeProjectName(CodegenRequest req) {
        String originalProjectName = req.getProjectName();
        String safeName = Utility.getSafeName(originalProjectName);
        req.setProjectName(safeName);
    }

    protected void previewInternal(CodegenRequest req, IProgressMonitor monitor) throws TargetException {

        // generate the code using normal codegen methods
        generateCodeInternal(req, monitor);

        // generateCodeInternal() has already called monitor.done(); the preview then starts a new
        // task on the same monitor.
        try {
            // hand the request over to the preview support
            if (!monitor.isCanceled()) {

                // Preview is skipped when generation was cancelled, since a cancelled run returns
                // normally instead of throwing.
                String screenName = extractScreenName(req);
                monitor.beginTask("Previewing " + screenName, IProgressMonitor.UNKNOWN);

                JSPPreviewSupport.handlePreview(req);
            }
        } finally {
            monitor.done();
        }
    }

    private static String extractScreenName(CodegenRequest req) {

        UIMLDocument doc = req.getDocument();
        List screenList = req.getScreenList();

        // only the first screen is previewed
        String guid = (String) screenList.get(0);

        // fall back to the id when the element is not a part
        String screenName = guid;
        // When the id names no element, or one that is not a Part, the raw id is used as the
        // display name.
        UIMLElement uiEl = doc.getElement(guid);
        if (uiEl instanceof Part) {
            screenName = ((Part) uiEl).getAlias();
        }
        return screenName;
    }

    public static ResourceRegistry getResourceRegistry() {
        return resourceRegistry;
    }
}
