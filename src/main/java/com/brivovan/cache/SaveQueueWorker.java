/*
 * Loops forever, every 100 ms taking the first PendingBitmap from imageLoader.saveQueue, passing
 * its url and bitmap to saveBitmap, releasing it, and only then removing it.
 */
package com.brivovan.cache;

class SaveQueueWorker implements Runnable
{

    final ImageLoader imageLoader;

    SaveQueueWorker(final ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    @Override
    public void run()
    {
        while (true)
        {
            if (imageLoader.saveQueue.size() > 0)
            {
                PendingBitmap bitmap = imageLoader.saveQueue.firstElement();
                imageLoader.saveBitmap(bitmap.getImageUrl(), bitmap.getBitmap());
                bitmap.release();
                // Removal comes last, so the entry stays in saveQueue while it is being written.
                imageLoader.saveQueue.remove(0);

            }
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}
