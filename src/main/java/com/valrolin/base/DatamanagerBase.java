package com.valrolin.base;

import android.content.Context;

import com.valrolin.common.SharedMethods;
import com.valrolin.connectionservice.ConnectionManagerBase;
import com.valrolin.core.RequestObject;
import com.valrolin.interfaces.ValroLinResponseReceiver;
import com.valrolin.interfaces.IDWizardResponseReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes each web response to every registered receiver.
 */
public class DatamanagerBase implements ValroLinResponseReceiver {
    /**
     * Static, so every data manager shares one context and the last setContext call wins.
     */
    protected static Context context;
    /**
     * List of objects which have to be notified when data is available from the server 
     */
    private List<IDWizardResponseReceiver> recievers = Collections.synchronizedList(new ArrayList<IDWizardResponseReceiver>());
    
    /**
    * This method will be called from the Sub classes only which will set the Context to the Conenction
    * to display the progress dialog, Connection will be in the different packages is the reason why we
    * have kept it public
    * @param ctx - Reference to the Activity
    */
   public static void setContext(Context ctx)
   {
           context = ctx;
   }
    
    /**
     * All the sub classes should call this method through the super class to make a
     * data request to the web, Do not use this directly
     * @param request
     */
    public void sendDataRequest(Object request) {
	
	    // The request must be a RequestObject whose connection is a ConnectionManagerBase, or
	    // these casts throw ClassCastException. A null connection drops the request without
	    // notice.
	    ConnectionManagerBase dwConnBase = (ConnectionManagerBase) ((RequestObject) request).getConnection();
	    if (dwConnBase != null) {
	    	dwConnBase.sendRequest(request);
	    }
    }

    @Override
    public void responseRecievedFromWeb(Object response) {
	    // The loop runs over a snapshot array, so a receiver may register or unregister during the
	    // callback without a ConcurrentModificationException.
	    for (IDWizardResponseReceiver reciever : recievers.toArray(new IDWizardResponseReceiver[0])) {
		    reciever.responseRecievedFromDesignWizard(response);
	    }
    }
    
    /**
     * Synchronized on this, like unRegisterFromValroLin, so the contains-then-add check cannot
     * interleave with a removal. Null and duplicates are ignored, and both are logged with the
     * same message.
     */
    public synchronized void registerForValroLin(IDWizardResponseReceiver value)
    {
    	 // Add to the registered list only when the object is not already there
        if(value != null && !recievers.contains(value))
        {
        	recievers.add(value);
        }
        else
        {
       	 SharedMethods.logError("Already registers");
        }
    }

	public synchronized void unRegisterFromValroLin(IDWizardResponseReceiver value)
    {
    	 // Remove from the registered list
        if(value != null)
        {
        	// Removes one occurrence; a receiver that was never registered is a no-op.
        	recievers.remove(value);
        }
    }
}
