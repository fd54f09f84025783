/*
 * Holds the single DownloadController, built when this class first loads.
 */
package com.dalvilix.Browsser720.download;

final class ControllerHolder {

    static final DownloadController controller = new DownloadController();

}
