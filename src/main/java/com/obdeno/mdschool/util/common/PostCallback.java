/*
 * Runs on the loader's handler thread and hands the task's view, bitmap and url to its callback.
 */
package com.obdeno.mdschool.util.common;

/**回调**/
class PostCallback implements Runnable {
    final LoadTask task;
    PostCallback(LoadTask task){
        this.task = task;
        
    }
    @Override
    public void run() {
        task.callback.onLoaded(task.view, task.result, task.url);
    }
}
