-- Script of the live "cntv" source, served by the backend stand-in at /live/script/cntv.lua.
-- CntvUrlProducer downloads it and calls GetPlayUrl(url, launcher): url is the line's address
-- <base>/live/cntv/<station>/<line>; it answers (true, the real-URL JSON whose
-- data[0].playUrl.guoyu.SD lists the play addresses), or (false, a message).
function GetPlayUrl(url, launcher)
	local base, station, line = string.match(url, "^(.-)/live/cntv/(%d+)/(%d+)$")
	if base == nil then
		return false, "not a cntv address: " .. tostring(url)
	end
	local sd = base .. "/stream/" .. station .. "/" .. line .. ".m3u8"
	return true, '{"status":200,"data":[{"playUrl":{"guoyu":{"SD":["' .. sd .. '"]}}}]}'
end
