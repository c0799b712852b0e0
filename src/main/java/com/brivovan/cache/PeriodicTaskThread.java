/*
 * Polls two volatile flags every 100 ms: runOnce sets runRequested, the loop then calls
 * performTask and clears the flag, and stopThread ends the loop after the current pass.
 */
package com.brivovan.cache;

public abstract class PeriodicTaskThread extends Thread
{
    protected volatile boolean running = true;
    protected volatile boolean runRequested = false;

    protected abstract void performTask();

    @Override
    public void run()
    {
        while (running)
        {
            try
            {
                if (runRequested)
                {
                    performTask();
                    // If performTask throws, this line is skipped and the flag stays set, so the
                    // next pass runs the task again.
                    runRequested = false;
                }
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void runOnce()
    {
        runRequested = true;
    }

    public void stopThread()
    {
        running = false;
    }
}
