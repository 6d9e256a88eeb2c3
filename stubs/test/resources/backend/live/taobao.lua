-- Script of the live "taobao" source, served by the backend stand-in at /live/script/taobao.lua.
-- TaobaoLuaUrlProducer downloads it; the app's local service (TuziLiveService, /getRealUrl) calls
-- GetPlayUrl(url, time): url is the line's address <base>/live/taobao/<station>/<line>, time the
-- real-URL answer's time in seconds; it answers the play address stamped with the time, or nil.
function GetPlayUrl(url, time)
	local base, station, line = string.match(url, "^(.-)/live/taobao/(%d+)/(%d+)$")
	if base == nil then
		return nil
	end
	return base .. "/stream/" .. station .. "/" .. line .. ".m3u8?t=" .. time
end
