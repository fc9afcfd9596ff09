package us.talvovan.speedup.booster.boost.free;

import android.service.wallpaper.WallpaperService;

public class Wallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return null;
	}
	
}
