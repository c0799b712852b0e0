/*
 * Polls the cache's saveQueue every 100 ms on its own thread, saving the oldest task and then
 * removing it.
 */
package com.brivovan.cache;

class SaveWorker implements Runnable {
	final ImageCache cache;

	SaveWorker(ImageCache cache) {
		this.cache = cache;
	}

	@Override
	public void run() {
		while (true) {
			if (cache.saveQueue.size() > 0) {
				SaveTask task = cache.saveQueue.firstElement();
				cache.saveBitmap(task.getImageUrl(), task.getBitmap());
				task.release();
				// The task is removed only after its save, so tasks pushed meanwhile stay behind
				// it.
				cache.saveQueue.remove(0);
			}
			try {
				// The loop never exits; an interrupt is only printed.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
