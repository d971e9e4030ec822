/*
 * Runs on the worker thread started by loadFolder, measuring currentDir's filesystem and listing
 * its entries' sizes before posting StorageScanDoneTask to the fragment's handler.
 */
package com.welnelin.systemmonitor.cache;

import android.os.StatFs;

import com.welnelin.systemmonitor.format.FileSizeCalculator;

class StorageScanTask implements Runnable {
	final StorageFragment owner;

	StorageScanTask(StorageFragment f) {
		this.owner = f;
	}

	@Override
	public void run() {
		StatFs statFs = new StatFs(this.owner.currentDir.getAbsolutePath());
		statFs.restat(this.owner.currentDir.getAbsolutePath());
		// The long cast comes before the multiply, so 2,000,000 blocks of 4096 bytes give
		// 8,192,000,000 instead of overflowing int.
		this.owner.freeBytes=(long)statFs.getAvailableBlocks()*statFs.getBlockSize();
		// Division in double: 250 of 1000 blocks available gives 25.0.
		this.owner.freePercent = (float)(statFs.getAvailableBlocks()/(double)statFs.getBlockCount()*100.0);
		this.owner.totalBytes=(long)statFs.getBlockCount()*statFs.getBlockSize();
		this.owner.entries = FileSizeCalculator.getFileSizes(this.owner.currentDir, this.owner.context);
		this.owner.handler.post(new StorageScanDoneTask(this));
	}
}
