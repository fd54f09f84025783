/*
 * Wraps an editor's file stream so that closing, flushing and writing never throw: any IOException
 * from the underlying stream is swallowed and sets the editor's hasErrors, which Editor.commit
 * checks later.
 */
package com.dalvilix.Browsser720.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class FaultHidingOutputStream extends FilterOutputStream
{
    final Editor editor;
    
    FaultHidingOutputStream(final Editor editor, final OutputStream outputStream) {
        super(outputStream);
        this.editor = editor;
    }
    
    public void close() {
        try {
            this.out.close();
        }
        catch (IOException ex) {
            editor.hasErrors = true;
        }
    }
    
    public void flush() {
        try {
            this.out.flush();
        }
        catch (IOException ex) {
            editor.hasErrors = true;
        }
    }
    
    public void write(final int oneByte) {
        try {
            this.out.write(oneByte);
        }
        catch (IOException ex) {
            editor.hasErrors = true;
        }
    }
    
    /**
     * Passes the whole range through at once instead of FilterOutputStream's default of one
     * write(int) call per byte; write(byte[]) also lands here.
     */
    public void write(final byte[] buffer, final int offset, final int length) {
        try {
            this.out.write(buffer, offset, length);
        }
        catch (IOException ex) {
            editor.hasErrors = true;
        }
    }
}
