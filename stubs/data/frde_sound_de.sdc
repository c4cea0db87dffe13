# Stands in for a downloadable sound base: German word sounds in the stub engine's text format (ShadowNative)
N	frde_sound_de	1	0
A	deut	1031	abcdefghijklmnopqrstuvwxyzäöüß
L	deut	deut	1	Klänge
E	Haus			snd=330:300
E	Katze			snd=698:250
E	sprechen			snd=262:350
