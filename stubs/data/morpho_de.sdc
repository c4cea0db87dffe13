# Stands in for the native morphology base: German verb forms in the stub morphology engine's text format (ShadowMorphologyNative)
M	sprechen	Verb
F	Präsens	ich	spreche	du	sprichst	er/sie/es	spricht	wir	sprechen	ihr	sprecht	sie/Sie	sprechen
F	Präteritum	ich	sprach	du	sprachst	er/sie/es	sprach	wir	sprachen	ihr	spracht	sie/Sie	sprachen
F	Partizip	Partizip I	sprechend	Partizip II	gesprochen
M	sein	Verb
F	Präsens	ich	bin	du	bist	er/sie/es	ist	wir	sind	ihr	seid	sie/Sie	sind
F	Präteritum	ich	war	du	warst	er/sie/es	war	wir	waren	ihr	wart	sie/Sie	waren
F	Partizip	Partizip I	seiend	Partizip II	gewesen
M	haben	Verb
F	Präsens	ich	habe	du	hast	er/sie/es	hat	wir	haben	ihr	habt	sie/Sie	haben
F	Partizip	Partizip I	habend	Partizip II	gehabt
M	gehen	Verb
F	Präsens	ich	gehe	du	gehst	er/sie/es	geht	wir	gehen	ihr	geht	sie/Sie	gehen
F	Präteritum	ich	ging	du	gingst	er/sie/es	ging	wir	gingen	ihr	gingt	sie/Sie	gingen
F	Partizip	Partizip I	gehend	Partizip II	gegangen
M	machen	Verb
F	Präsens	ich	mache	du	machst	er/sie/es	macht	wir	machen	ihr	macht	sie/Sie	machen
F	Partizip	Partizip I	machend	Partizip II	gemacht
M	essen	Verb
F	Präsens	ich	esse	du	isst	er/sie/es	isst	wir	essen	ihr	esst	sie/Sie	essen
F	Partizip	Partizip I	essend	Partizip II	gegessen
