/*
 * Declares one method through which a view receives an Android Message.
 */
package com.zenbevia.base.tcp;

import android.os.Message;

public interface TCPViewListener {
    
    public void setView(Message message);
}
