# Stands in for a downloadable sound base: French word sounds in the stub engine's text format (ShadowNative)
N	frde_sound_fr	1	0
A	fren	1036	abcdefghijklmnopqrstuvwxyzàâæçéèêëîïôœùûüÿ'
L	fren	fren	1	Sons
E	chien			snd=440:300
E	maison			snd=494:300
E	parler			snd=349:350
